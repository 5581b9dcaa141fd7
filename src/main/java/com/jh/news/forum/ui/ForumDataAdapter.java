/*
 * Adapts one PartDTO to a list. An optional hot-spot row joins all hot-spot titles, and each post
 * row shows title, author and comment count, with image and share taps forwarded to callbacks.
 * hotRows is the single offset that getCount, getItem, getItemViewType and getView all apply, so
 * positions stay aligned. A new part shows only after notifyDataSetChanged.
 */
package com.jh.news.forum.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.news.forum.callback.ForumShareImpl;
import com.jh.news.forum.callback.IForumImageItemClick;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a part: its hot spots in row 0 when it has any, then one row a post.
 */
public class ForumDataAdapter extends BaseAdapter {
	private final Context context;
	private PartDTO part;
	private IForumImageItemClick imageClick;
	private ForumShareImpl share;

	public ForumDataAdapter(Context context) {
		this.context = context;
	}

	public void setImageClickCallback(IForumImageItemClick imageClick) {
		this.imageClick = imageClick;
	}

	public void setShareCallback(ForumShareImpl share) {
		this.share = share;
	}

	public void setDataList(PartDTO part) {
		this.part = part;
	}

	public List<ReturnNewsDTO> getList() {
		return part == null ? null : part.getDefaultNews();
	}

	private int hotRows() {
		// Hot spots add at most one row, however many there are; for a part with none, posts start
		// at row 0.
		return part != null && !part.getHotSpot().isEmpty() ? 1 : 0;
	}

	@Override
	public int getCount() {
		// Example: 5 posts and 3 hot spots give 6 rows, with row 0 the hot row and rows 1 to 5
		// holding posts 0 to 4.
		return part == null ? 0 : part.getDefaultNews().size() + hotRows();
	}

	/** Row 0 is the list of hot spots when the part has them; the others are posts. */
	@Override
	public Object getItem(int position) {
		if (position < hotRows()) {
			return part.getHotSpot();
		}
		return part.getDefaultNews().get(position - hotRows());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is the hot row and 0 a post; with two view types, recycled views of one kind
		// never reach the other kind's cast.
		return position < hotRows() ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < hotRows()) {
			// Recycling by view type means convertView here is always the TextView built for a hot
			// row.
			TextView hot = convertView == null ? new TextView(context) : (TextView) convertView;
			List<String> titles = new ArrayList<String>();
			for (HotSpotNewsDTO dto : part.getHotSpot()) {
				titles.add(dto.getTitle());
			}
			hot.setText("热点：" + TextUtils.join(" | ", titles));
			return hot;
		}
		View row = convertView == null ? LayoutInflater.from(context).inflate(R.layout.forum_list_item, parent, false)
				: convertView;
		final ReturnNewsDTO news = (ReturnNewsDTO) getItem(position);
		((TextView) row.findViewById(R.id.forum_item_title)).setText(news.getTitle());
		((TextView) row.findViewById(R.id.forum_item_author)).setText(news.getAuthorName() == null ? "" : news
				.getAuthorName());
		((TextView) row.findViewById(R.id.forum_item_comments)).setText("评论 " + news.getCommentCount());
		// Listeners are set again on every bind because a recycled row still holds the previous
		// post's listener.
		row.findViewById(R.id.forum_item_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imageClick.forumImageClick(part, news);
			}
		});
		row.findViewById(R.id.forum_item_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share.share(news);
			}
		});
		return row;
	}
}
