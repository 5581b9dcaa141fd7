package com.jh.news.v4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jh.common.app.application.AppSystem;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite cache of the parts, their hot spots and their loaded posts, kept as JSON rows. A
 * part's row holds the part itself; its hot spots and posts are kept once, in their own column and table.
 */
public class PartListDBHelper extends SQLiteOpenHelper {
	private static PartListDBHelper instance;
	private final Context context;
	private final Gson gson = new Gson();

	private PartListDBHelper(Context context) {
		super(context, "forum.db", null, 1);
		this.context = context;
	}

	/** The helper of the current application context. */
	public static synchronized PartListDBHelper getInstance() {
		Context context = AppSystem.getInstance().getContext();
		if (instance == null || instance.context != context) {
			instance = new PartListDBHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE part (partId TEXT PRIMARY KEY, paperId TEXT, idx INTEGER, json TEXT, hot TEXT)");
		db.execSQL("CREATE TABLE news (newsId TEXT, partId TEXT, idx INTEGER, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The cached parts of a paper, in order; an empty list when none are cached. */
	public PartListDTO getPartListDTO(String paperId) {
		PartListDTO dto = new PartListDTO();
		dto.setPaperId(paperId);
		Cursor cursor = getReadableDatabase().rawQuery("SELECT partId FROM part WHERE paperId = ? ORDER BY idx",
				new String[] { paperId });
		while (cursor.moveToNext()) {
			dto.getPartList().add(getPartDTO(cursor.getString(0)));
		}
		cursor.close();
		return dto;
	}

	/** A cached part with its hot spots and posts, or null. */
	public PartDTO getPartDTO(String partId) {
		PartDTO part = null;
		Cursor cursor = getReadableDatabase().rawQuery("SELECT json, hot FROM part WHERE partId = ?",
				new String[] { partId });
		if (cursor.moveToFirst()) {
			part = gson.fromJson(cursor.getString(0), PartDTO.class);
			part.setHotSpot(cursor.isNull(1) ? new ArrayList<HotSpotNewsDTO>()
					: gson.<List<HotSpotNewsDTO>> fromJson(cursor.getString(1),
							new TypeToken<List<HotSpotNewsDTO>>() {
							}.getType()));
			List<ReturnNewsDTO> news = new ArrayList<ReturnNewsDTO>();
			Cursor rows = getReadableDatabase().rawQuery("SELECT json FROM news WHERE partId = ? ORDER BY idx",
					new String[] { partId });
			while (rows.moveToNext()) {
				news.add(gson.fromJson(rows.getString(0), ReturnNewsDTO.class));
			}
			rows.close();
			part.setDefaultNews(news);
		}
		cursor.close();
		return part;
	}

	public void insertPartList(PartListDTO dto) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("part", "paperId = ?", new String[] { dto.getPaperId() });
		for (int i = 0; i < dto.getPartList().size(); i++) {
			PartDTO part = dto.getPartList().get(i);
			ContentValues values = new ContentValues();
			values.put("partId", part.getPartId());
			values.put("paperId", dto.getPaperId());
			values.put("idx", i);
			JsonObject json = gson.toJsonTree(part).getAsJsonObject();
			json.remove("defaultNews");
			json.remove("hotSpot");
			values.put("json", json.toString());
			db.insertWithOnConflict("part", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	public void insertHotNewsIntoPart(List<HotSpotNewsDTO> hotSpot, String partId) {
		ContentValues values = new ContentValues();
		values.put("hot", gson.toJson(hotSpot));
		getWritableDatabase().update("part", values, "partId = ?", new String[] { partId });
	}

	/** Replaces the cached posts of a part. */
	public void insertNewsIntoPart(List<ReturnNewsDTO> news, String partId) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("news", "partId = ?", new String[] { partId });
		for (int i = 0; i < news.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("newsId", news.get(i).getNewsId());
			values.put("partId", partId);
			values.put("idx", i);
			values.put("json", gson.toJson(news.get(i)));
			db.insert("news", null, values);
		}
	}

	public void updateNews(ReturnNewsDTO news) {
		ContentValues values = new ContentValues();
		values.put("json", gson.toJson(news));
		getWritableDatabase().update("news", values, "newsId = ?", new String[] { news.getNewsId() });
	}
}
