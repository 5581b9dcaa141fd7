/*
 * Shows the forum screen: a pager of forum parts, with a horizontal tab strip above it, where each
 * page holds a pull-to-refresh list of posts. getData first reads the part list from
 * PartListDBHelper. When the cache is empty it queues GetFirstPage, which fetches the list from
 * the network, caches it and then calls initMainAdapter. Page loads (loadPart's RefreshPartTask),
 * header pulls (RefreshNewTask) and footer pulls (LoadMoreTask) are all queued on one
 * ConcurrenceExcutor, and each ends in doTaskSuccess. doTaskSuccess re-maps indexes, binds a
 * ForumDataAdapter to the page and chooses between the list and the empty view. partListDTO,
 * currentIndex, needRefresh, partUpRefresh and currentIndexDto are shared by all of these paths,
 * so their order of updates matters.
 */
package com.jh.news.forum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DependencyManage.ShareReflection;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.commercia.event.RedPointEvent;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.upload.UpLoadService;
import com.jh.common.utils.DateUtils;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.net.NetworkUtils;
import com.jh.news.com.utils.Configure;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.forum.callback.ForumSendCommentListenerManager;
import com.jh.news.forum.callback.ForumShareImpl;
import com.jh.news.forum.callback.IForumImageItemClick;
import com.jh.news.forum.callback.IGetForumAuthorCallback;
import com.jh.news.forum.callback.ISendCommentCallback;
import com.jh.news.forum.task.GetForumAuthorInfoTask;
import com.jh.news.imageandtest.activity.BaseFragment;
import com.jh.news.imageandtest.bean.PartCurrentIndexDto;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.more.activity.SettingActivity;
import com.jh.news.news.activity.NewsDialog;
import com.jh.news.news.adapter.ViewPagerAdapter;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnPartDTO;
import com.jh.news.news.view.ChildViewPager;
import com.jh.news.start.activity.InitAcitivity;
import com.jh.news.start.preferences.LoadingHelper;
import com.jh.news.usercenter.model.UserSettingHelper;
import com.jh.news.v4.HomeSharedPrefreshUtil;
import com.jh.news.v4.HomeViewPagerAdapter;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.LoadMoreNewsTask;
import com.jh.news.v4.MainViewPagerLisener;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.PartListDTO;
import com.jh.news.v4.PluginScrollViewNew;
import com.jh.news.v4.RefreshPartTask;
import com.jh.news.v4.newui.RedPointManagement;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.squareinterface.entry.AppEnvironment;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 论坛Fragment
 * 
 **/
public class ForumFragment extends BaseFragment implements ViewPagerAdapter.ILoadProNextPartInfo,
		MainViewPagerLisener.IDoTaskOnPageSelected, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, ISendCommentCallback {

	/**
	 * onActivityResult acts only on results with this request code and RESULT_OK, by removing the
	 * returned news item from the current page's list.
	 */
	public static final int REQUEST_CODE_GO_TO_NEWS_CONTENT = 5000;

	/**
	 * Adapter of the page most recently bound in doTaskSuccess; the item click listener also
	 * notifies it after opening a post.
	 */
	ForumDataAdapter forumDataAdapter;
	private LinearLayout loading;
	private MainViewPagerLisener turnViewPagerListener;
	private HomeViewPagerAdapter turnViewPagerAdapter;
	private PartListDTO partListDTO;
	private Animation loadAnimation;
	private ListView newsListView;
	/**
	 * Message code that the list scroll listener sends to handler the first time the list scrolls
	 * past its top row while Configure.hotSpotVisible is set.
	 */
	public static final int COLUMNGONE = 10;
	private PluginScrollViewNew mPluginScrollView;
	private LinearLayout linearLayout;
	private ChildViewPager turnViewPage;
	/**
	 * Cleared on every page selection.
	 */
	private List<String> tempList = new ArrayList<String>();
	/**
	 * Only the first load of position 0 shows the fragment-wide loading view; later page loads use
	 * each page's own spinner.
	 */
	private boolean firstIn = true;
	/**
	 * Pager index of the selected part. initMainAdapterOrListener clamps it into the tab list, and
	 * doTaskSuccess re-maps it when the part list changes.
	 */
	private int currentIndex = 0;
	private LinearLayout netnotdate;
	private ConcurrenceExcutor concurrenceExcutor;
	private static final int SWITCHIAMGE = 1005;

	public static final int EXITAPPLICATION = 1000;
	public static final int USERS_COUNT = 101;
	private final int listViewCount = 0;
	private TextView online_userscount;
	/**
	 * Set by a footer pull so that doTaskSuccess only notifies the existing adapter instead of
	 * setting it again, which keeps the list's scroll position; it is cleared after that one use.
	 */
	private boolean partUpRefresh = false;
	/**
	 * Guards the list item click so that a second click is ignored until the first finishes.
	 */
	private boolean canClickItem = true;
	private String strTitle;
	/**
	 * Set when part data comes from the DB or from GetFirstPage; the first loadPartInfo success on
	 * the selected page then starts one header refresh and clears it.
	 */
	private boolean needRefresh = false;
	
	private String uiStyle;

	private boolean homeClick = false;
	private Map<String, Boolean> isAutoRefreshState = new HashMap<String, Boolean>();

	/**
	 * Runs on the thread that created the fragment; for USERS_COUNT it reads the "usercount" int
	 * from the message bundle and shows it after the online label.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == USERS_COUNT) {
				int usercount = msg.getData().getInt("usercount");
				online_userscount.setVisibility(View.VISIBLE);
				online_userscount.setText(getString(R.string.online_num) + usercount);
			}
		}
	};

	/**
	 * Per-key boolean map exposed to subclasses.
	 */
	protected HashMap<String, Boolean> beforLoadHashMap = new HashMap<String, Boolean>();

	private String defaultPaperId;

	/**
	 * Saved place to restore, holding a part index, its PartDTO and a list scroll position. It is
	 * applied in initMainAdapter and doTaskSuccess, and cleared by RefreshNewTask, by fragmentExit
	 * and when page 0 is selected.
	 */
	private PartCurrentIndexDto currentIndexDto;
	private int hasNoRead;
	/**
	 * Fallback id for the previous part when the position is outside preParts; it is compared
	 * against the new list ids to find a new position.
	 */
	private static final String default_partId = "00000000-0000-0000-0000-000000000000";
	private Activity parentActivity;
	public static boolean hasShowHeyDialog = false;

	private int partType;
	boolean isContributor;

	/**
	 * Leaves defaultPaperId and currentIndexDto null, so getData looks up a null paper id.
	 */
	public ForumFragment() {
	}

	/**
	 * getActivity() is null until the fragment is attached, so parentActivity is normally filled
	 * in again by onCreate.
	 */
	public ForumFragment(String paperId, PartCurrentIndexDto currentIndexDto, String strTitle, int hasNoRead) {
		setParentId(paperId);
		this.currentIndexDto = currentIndexDto;
		this.strTitle = strTitle;
		this.defaultPaperId = paperId;
		parentActivity = getActivity();
		this.hasNoRead = hasNoRead;
	}

	/**
	 * partType is sent with the GetFirstPage request, and isContributor decides through
	 * partContributor how the extra button added in initView behaves.
	 */
	public ForumFragment(String paperId, PartCurrentIndexDto currentIndexDto, String strTitle, int partType,
			int hasNoRead, boolean isContributor) {
		setParentId(paperId);
		this.currentIndexDto = currentIndexDto;
		this.strTitle = strTitle;
		this.defaultPaperId = paperId;
		this.partType = partType;
		parentActivity = getActivity();
		this.hasNoRead = hasNoRead;
		this.isContributor = isContributor;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((NewsApplication) AppSystem.getInstance().getContext()).setfaceTheme(null);
		// The theme is reset on the application before the superclass onCreate runs.
		super.onCreate(savedInstanceState);
		// Registers for RedPointEvent delivery to onEventMainThread; onDestroy unregisters it.
		EventControler.getDefault().register(this);

		if (parentActivity == null) {
			parentActivity = getActivity();
		}
		// Every load, refresh, load-more and author task in this fragment is queued on this
		// executor.
		concurrenceExcutor = new ConcurrenceExcutor(3);
		((NewsApplication) AppSystem.getInstance().getContext()).showHome();

		// When both image-loading preferences read 0, the always-load-pictures preference is set
		// to 1.
		if (UserSettingHelper.getLoadImageType_noAlways(parentActivity) == 0 &&
				UserSettingHelper.getLoadImageType_onlywifi(parentActivity) == 0) {
			UserSettingHelper.setLoadPicWhenReadNews_always(parentActivity, 1);
		}

		// 点赞，收藏，关注成功请求，重新加载新闻列表
		NewsApplication.getInstance().setNewsAddResult(new IAddResult() {
			// Any like, favourite or follow result, success or failure, reloads the part list from
			// the DB, but only after parentActivity is known.
			@Override
			public void success(Object result) {
				if (null != parentActivity) {
					initData();
				}
			}

			@Override
			public void fail(Object result) {
				if (null != parentActivity) {
					initData();
				}
			}
		});
		
		// Reads the layoutType entry from appId.xml in assets.
		uiStyle = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * EventControler calls this on the main thread; it refreshes the red dot of the part named in
	 * the event.
	 */
	public void onEventMainThread(RedPointEvent event) {
		hasNews(event.getPartId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the fragment framework attaches the returned view.
		View view = inflater.inflate(R.layout.activity_forum_list, null);
		initView(view);
		addshareview = (LinearLayout) view.findViewById(R.id.forum_addshareview);
		loading = (LinearLayout) view.findViewById(R.id.InLoading_ll);
		// 关联评论分享，回复的回调
		ForumSendCommentListenerManager.getInstance().addListener(this);
		// Startup flags record whether the first and second startup steps finished and whether
		// each succeeded.
		SharedPreferences appTagSp = parentActivity.getSharedPreferences("startinitactivity", Context.MODE_PRIVATE);
		// 如果第一步没完成则都显示加载中的样式。如果第一步完成了但是没有拿到有用数据则进入页面后在点击刷新时显示加载中样式。
		if (appTagSp.getBoolean("finish_firstParts", false)) {
			// initData runs unless the first step is unfinished, or the first step succeeded while
			// the second is unfinished; those two cases only show the loading view.
			if (appTagSp.getBoolean("isFirstPartsSuccess", false)) {
				if (appTagSp.getBoolean("finish_secondParts", false)) {
					if (appTagSp.getBoolean("isSecondPartsSuccess", false)) {
						initData();
					} else {
						initData();
					}
				} else {
					loading_ing(loading);
				}
			} else {
				initData();
			}
		} else {
			loading_ing(loading);
		}
		return view;
	}

	private LinearLayout addshareview;
	private IshareView shareView;
	
	/**
	 * Checks the share element through ElementJudgeUtil. On success it creates the share view by
	 * reflection and places it at the bottom of addshareview, replacing earlier children and
	 * starting hidden. On failure it shows a share-failed toast.
	 */
	private void initShareView(){
		ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
			
			@Override
			public void success() {
				shareView = ShareReflection.reflectShareView(parentActivity);
				if (shareView != null) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.BOTTOM;
					addshareview.removeAllViews();
					addshareview.addView((RelativeLayout) shareView, lp);
					((RelativeLayout) shareView).setVisibility(View.GONE);
				}
			}
			
			@Override
			public void faild(int elementType, String msg) {
				BaseToastV.getInstance(parentActivity).showToastShort("分享失败");
			}
		});
	}
	/**
	 * Wires the cancel button to hideShareLayout, then toggles the share view: INVISIBLE or GONE
	 * becomes VISIBLE, and any other state becomes GONE.
	 */
	private void showShareLayout() {
		cancleButton mCancleButton = new cancleButton() {
			@Override
			public void click() {
				hideShareLayout();
			}
		};
		ShareReflection.executeSetGridViewAndSetCancleButton(shareView, mCancleButton);
		if ((shareView != null && ((RelativeLayout) shareView).getVisibility() == View.INVISIBLE)
				|| ((RelativeLayout) shareView).getVisibility() == View.GONE) {
			((RelativeLayout) shareView).setVisibility(View.VISIBLE);
		} else {
			((RelativeLayout) shareView).setVisibility(View.GONE);
		}
	}

	// 隐藏分享布局
	private void hideShareLayout() {
		// Hides the share view only while it is visible.
		if (shareView != null && ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
			((RelativeLayout) shareView).setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the loading_anim animation on the image inside the given view and shows the view; it
	 * does nothing while parentActivity is null.
	 */
	public void loading_ing(View view) {
		if (null != parentActivity) {
			loadAnimation = AnimationUtils.loadAnimation(parentActivity, R.anim.loading_anim);
			View image = view.findViewById(R.id.custom_content_loading_image);
			image.startAnimation(loadAnimation);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the loading view; a null view is ignored.
	 */
	public void loading_finish(View view) {
		if (null != view) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaves full screen, changes the loading preference from 4 to 5, and binds the views. It then
	 * adds a contributor button to the host activity. The host must implement IActivityLayout;
	 * otherwise the cast throws and the message is printed instead.
	 */
	private void initView(View view) {
		quitFullScreen();
		if (LoadingHelper.getUserPreferences(parentActivity) == 4) {
			LoadingHelper.setUserPreferences(parentActivity, 5);
		}

		initViewById(view);
	
		try {
			FragmentActivity activity = getActivity();

			Button button = new Button(activity);
			button.setBackgroundResource(R.drawable.sub);
			this.partContributor(isContributor, defaultPaperId, button);
			((IActivityLayout) activity).addActivityView(button);

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Sets the part's tab dot to RedPointManagement's unread count for that part; an exception,
	 * for example before mPluginScrollView is bound, is printed.
	 */
	@Override
	public void hasNews(String partId) {
		try {
			mPluginScrollView.hasNew(partId, RedPointManagement.getInstance().getNoReadByLevelTwo(partId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化Data
	 */
	public void initData() {
		// Reloads using the paper id given to the constructor.
		getData(getDefaultPaperId());
	}

	protected void startSetting() {
		Intent intent = new Intent(parentActivity, SettingActivity.class);
		startActivity(intent);
	}

	/**
	 * Runs after partListDTO is set. It reuses the pager adapter or creates one, and shows the
	 * empty state when there are no parts. Otherwise it binds the pager, tab strip and page
	 * listener, and selects currentIndex. Example: with 5 parts and a saved index 2 whose part id
	 * matches part 2, currentIndex becomes 2 and the pager opens on that page.
	 */
	private void initMainAdapter() {
		final List<PartDTO> parts = partListDTO.getPartList();
		if (turnViewPagerAdapter == null) {
			turnViewPagerAdapter = new HomeViewPagerAdapter(parts, parentActivity, defaultPaperId);// 前面参数是从栏目而来
		}
		turnViewPagerAdapter.setParts(parts);
		if (parts == null || parts.size() == 0) {
			mPluginScrollView.setVisibility(View.GONE);
			linearLayout.setVisibility(View.GONE);
			showContentLoadFail();
		} else {
			mPluginScrollView.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.VISIBLE);
			showContentLoadSuccess();
			turnViewPagerAdapter.setViewId(R.layout.home_main_pager_forum);// 设置加载不同的viewpager
			turnViewPagerAdapter.setLoadInfo(this);
			turnViewPage.setAdapter(turnViewPagerAdapter);
			// A saved index is used only when it is in range and the part at that index still has
			// the saved part id.
			if (null != currentIndexDto && partListDTO.getPartList().size() > currentIndexDto.getCurrenIndex()) {
				PartDTO partDTO = partListDTO.getPartList().get(currentIndexDto.getCurrenIndex());
				if (currentIndexDto.getPartDTO() != null
						&& partDTO.getPartId().equals(currentIndexDto.getPartDTO().getPartId())) {
					currentIndex = currentIndexDto.getCurrenIndex();
				}
			}

			// The tab strip receives name and id copies of each part, not the PartDTOs themselves.
			List<ReturnPartDTO> list = new ArrayList<ReturnPartDTO>();
			for (PartDTO mPart : parts) {
				ReturnPartDTO part = new ReturnPartDTO();
				part.setPartName(mPart.getPartName());
				part.setPartId(mPart.getPartId());
				list.add(part);
			}
			mPluginScrollView.setTestList(list);
			mPluginScrollView.setViewPager(turnViewPage);
			
			// A single part with an empty name hides the tab strip and its container, so the page
			// shows with no tabs.
			if (partListDTO.getPartList().size() == 1) {
				PartDTO mPart = partListDTO.getPartList().get(0);
				if (mPart.getPartName().equals("")) {
					mPluginScrollView.setVisibility(View.GONE);
					linearLayout.setVisibility(View.GONE);
				} else {
					linearLayout.setVisibility(View.VISIBLE);
					mPluginScrollView.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.VISIBLE);
				mPluginScrollView.setVisibility(View.VISIBLE);
			}

			// Index 0 is not passed to buttonSelected here.
			if (currentIndex > 0) {
				mPluginScrollView.buttonSelected(currentIndex);
			}

			// The page change listener is created once and reused across rebuilds; it calls back
			// into doTaskOnPageSelected.
			if (null == turnViewPagerListener) {
				turnViewPagerListener = new MainViewPagerLisener();
			}
			turnViewPagerListener.setDoTask(this);
			turnViewPage.setOnPageChangeListener(turnViewPagerListener);
			turnViewPage.setCurrentItem(currentIndex);
		}
	}

	/**
	 * Rebuilds the tab list from parts and clamps currentIndex before selecting its tab. Example:
	 * currentIndex 5 with 3 parts becomes 2. With no parts it becomes -1 and then 0.
	 */
	public void initMainAdapterOrListener(List<PartDTO> parts) {
		List<ReturnPartDTO> list = new ArrayList<ReturnPartDTO>();
		for (PartDTO mPart : parts) {
			ReturnPartDTO part = new ReturnPartDTO();
			part.setPartName(mPart.getPartName());
			part.setPartId(mPart.getPartId());
			list.add(part);
		}
		
		mPluginScrollView.setTestList(list);

		if (currentIndex < 0) {

			currentIndex = 0;
		}
		if (currentIndex >= list.size()) {
			currentIndex = list.size() - 1;
			if (currentIndex < 0) {
				currentIndex = 0;
			}
		}
		mPluginScrollView.buttonSelected(currentIndex);
	}

	/**
	 * Tapping turnTop jumps the list to row 0; the scroll listener shows turnTop only while the
	 * first visible row is past 0.
	 */
	private void newsListViewSetScrollListener(final ListView newsListView, final ImageView turnTop) {
		turnTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newsListView.setSelection(0);
			}
		});
		newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The Configure fields are static. While no header refresh is flagged, scrolling
				// past row 0 with hotSpotVisible set sends COLUMNGONE once and clears
				// hotSpotVisible.
				if (!Configure.isHeaderRefreshBoolean) {
					if (firstVisibleItem > 0 && Configure.hotSpotVisible) {
						handler.sendEmptyMessage(COLUMNGONE);
						Configure.hotSpotVisible = false;
					}
				}
				// The first time the list scrolls past row 0 while isQieHuan is false, the header
				// flag is reset, hotSpotVisible is set again and isQieHuan is set, so this runs
				// once until isQieHuan is cleared.
				if (firstVisibleItem > 0) {
					if (!Configure.isQieHuan) {
						Configure.isHeaderRefreshBoolean = false;
						Configure.hotSpotVisible = true;
						Configure.isQieHuan = true;
					}
					turnTop.setVisibility(View.VISIBLE);
				} else {// 否则隐藏
					turnTop.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * 头部刷新，底部刷新 监听
	 * 
	 * @param mPullToRefreshView
	 */
	private void initPullToRefreshTask(PullToRefreshView mPullToRefreshView) {
		// The fragment handles both pulls for every page, so onHeaderRefresh and onFooterRefresh
		// always act on currentIndex and not on the page that was pulled.
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
	}

	private String getDefaultPaperId() {
		return defaultPaperId;
	}

	/**
	 * 加载首页数据
	 */
	private void getData(String defaultPaperId) {
		// A cached non-empty part list is shown at once, and needRefresh makes the selected page
		// refresh from the network once it has loaded; an empty or missing cache falls back to
		// GetFirstPage.
		partListDTO = PartListDBHelper.getInstance().getPartListDTO(defaultPaperId);
		if (partListDTO != null && partListDTO.getPartList() != null && partListDTO.getPartList().size() != 0) {
			needRefresh = true;
			initMainAdapter();
		} else {
			getFirstPage();
		}
	}

	/**
	 * Binds the fragment-level views; tapping the no-data view retries GetFirstPage.
	 */
	private void initViewById(View view) {
		online_userscount = (TextView) view.findViewById(R.id.online_userscount);
		mPluginScrollView = (PluginScrollViewNew) view.findViewById(R.id.horizontalScrollView);
		linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
		netnotdate = (LinearLayout) view.findViewById(R.id.netnotdate);
		turnViewPage = (ChildViewPager) view.findViewById(R.id.mainViewPager);
		netnotdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFirstPage();
			}
		});
	}

	private void getFirstPage() {
		// Queues the network fetch of the part list.
		concurrenceExcutor.appendTask(new GetFirstPage());
	}

	/**
	 * 获取作者信息
	 * 
	 * @param part
	 * @param news
	 *            原来新闻列表的List<ReturnNewsDTO>
	 */
	private void getAuthorData(PartDTO part, List<ReturnNewsDTO> news) {
		// Queues a task that fills in author info for the given news. When it reports back, every
		// page's list adapter is notified; a page with no view yet throws inside the try, and the
		// exception is printed while the loop goes on.
		GetForumAuthorInfoTask task = new GetForumAuthorInfoTask(parentActivity, part, news);
		task.setCallback(new IGetForumAuthorCallback() {

			@Override
			public void getForumAuthorInfo() {
				List<PartDTO> list = partListDTO.getPartList();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						View view = turnViewPagerAdapter.getView(i);
						try {
							ForumDataAdapter mAdapter = (ForumDataAdapter) ((ListView) view
									.findViewById(R.id.home_main_pager_newslistview)).getAdapter();
							mAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				}
			}
		});
		concurrenceExcutor.appendTask(task);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Clears the static message callback and the application's dot implementation while the
	 * fragment is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		AppEnvironment.messageCallback = null;
		((NewsApplication) parentActivity.getApplication()).setDotImpl(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE_GO_TO_NEWS_CONTENT) {

			if (resultCode == Activity.RESULT_OK) {
				notifyListData(data);
			}
		}
	}

	/**
	 * 刷新viewpager中的listview
	 * 
	 * @param data
	 */
	private void notifyListData(Intent data) {
		// Works on the page at currentIndex and returns when the pager, its adapter or that page
		// view is missing.
		if (null == turnViewPage || turnViewPage.getAdapter() == null) {
			return;
		}
		View currentView = ((ViewPagerAdapter) turnViewPage.getAdapter()).getView(currentIndex);
		if (null == currentView) {
			return;
		}
		ListView listview = ((ListView) currentView.findViewById(R.id.home_main_pager_newslistview));

		// 获取列表中的newsid,然后在list中删除，然后刷新。
		// 传过来新闻的id为空的则不删除。
		if (null != data && null != data.getExtras()) {
			// A null newsID leaves the list unchanged and also skips the empty-state check below.
			String newsId = data.getStringExtra("newsID");
			// Bundle.getInt gives 0 when the key is absent, so the first item is then the one
			// compared.
			int newsPosition = data.getExtras().getInt("newsPosition");
			if (null == newsId) {
				return;
			}

			List<ReturnNewsDTO> news = ((ForumDataAdapter) listview.getAdapter()).getList();

			if (null != news) {
				// The item is removed only if the news at the returned position still has the
				// returned id, ignoring case. Example: position 3 holding id "a1" with returned
				// "A1" is removed; a different id is kept.
				ReturnNewsDTO shownNews = news.get(newsPosition);
				if (shownNews.getNewsId().equalsIgnoreCase(newsId)) {
					news.remove(newsPosition);
				}

			}
		}
		if (listview.getAdapter() != null) {
			int newsCount = listview.getAdapter().getCount();
			if (newsCount == 0) {
				refreshListNullNews(currentView, listview);
			} else if (newsCount == 1) {
				// A single item that is itself a List is the carousel row alone, so the page is
				// treated as having no news.
				if (listview.getAdapter().getItem(0) instanceof List<?>) {
					refreshListNullNews(currentView, listview);
				}
			}
			((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * 显示无数据的情况
	 * 
	 * @param currentView
	 *            ,当前
	 * @param listview
	 */
	protected void refreshListNullNews(View currentView, ListView listview) {
		// Swaps the page to its no-data view and hides the list and the pull view; tapping the
		// no-data view starts a reload of the page at currentIndex.
		LinearLayout ll_partnodata = (LinearLayout) currentView.findViewById(R.id.ll_partnodata);
		ll_partnodata.setVisibility(View.VISIBLE);
		listview.setVisibility(View.GONE);
		PullToRefreshView mPullToRefreshView = (PullToRefreshView) currentView
				.findViewById(R.id.home_main_pull_refresh_view);
		if (mPullToRefreshView != null) {
			mPullToRefreshView.setVisibility(View.GONE);
		}
		ll_partnodata.setOnClickListener(new RefreshDataClickListener(currentIndex, currentView));
	}

	/**
	 * Sets the FLAG_FULLSCREEN window flag on the host activity.
	 */
	protected void setFullScreen() {
		parentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Clears FLAG_FULLSCREEN through the window attributes and also clears FLAG_LAYOUT_NO_LIMITS.
	 */
	protected void quitFullScreen() {
		final WindowManager.LayoutParams attrs = parentActivity.getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		parentActivity.getWindow().setAttributes(attrs);
		parentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	@Override
	public void loadPart(int position, View view) {
		try {
			PullToRefreshView mPullToRefreshView = (PullToRefreshView) view
					.findViewById(R.id.home_main_pull_refresh_view);
			if (null != mPullToRefreshView) {
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
			ListView mListView = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
			if (null != mListView) {
				mListView.setVisibility(View.INVISIBLE);
			}
			view.findViewById(R.id.vpItemLoadingImg).startAnimation(
					AnimationUtils.loadAnimation(AppSystem.getInstance().getContext(), R.anim.loading_anim));
			loadPartInfo(position, view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadPartInfo(int position, View view) {
		// Stores currentIndex and the fragment's loading view on the page view, keyed under
		// InLoading_ll for the latter.
		view.setTag(currentIndex);
		view.setTag(R.id.InLoading_ll, loading);
		if (position == 0 && firstIn) {
			loading_ing(loading);
			firstIn = false;
		}

		// Page load task over the shared part list for this position; no pull view is passed.
		RefreshPartTask refreshPartTask = new RefreshPartTask(parentActivity, position, partListDTO.getPartList(),
				view, null, defaultPaperId) {

			boolean needNetData = false;// 是否需要获取网络数据

			@Override
			protected boolean getNetData() {
				String partId = part.getPartId();
				boolean result;
				if (NetStatus.hasNet(context) && !InitAcitivity.getPartHasInit(partId)) {
					// 有网络且栏目尚未初始化，清空后从网络拿数据
					part.getDefaultNews().clear();// 清空
					result = true;
				} else {
					if (!LoadMoreNewsTask.partHasNews(part)) {
						// 如果原页面显示的part不能显示任何新闻，则从DB中去取一次
						PartDTO temp = PartListDBHelper.getInstance().getPartDTO(partId);
						if (!LoadMoreNewsTask.partHasNews(temp)) {
							result = true;
						} else {
							int index = LoadMoreNewsTask.getPartIndex(partId, parts);
							// 如果从DB中的到的数据可以显示，就替换它
							parts.remove(index);
							tempParts.remove(index);
							parts.add(index, temp);
							tempParts.add(index, temp);
							result = false;
						}
					} else {
						result = false;
					}
				}
				needNetData = result;
				return result;
			}

			@Override
			protected void showLoading() {
				super.showLoading();
			}

			@Override
			protected void hideLoading() {
				super.hideLoading();

			}

			@Override
			protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> loadedParts, int loadedPosition,
					boolean hasMessage, boolean hasChangePart, List<ReturnNewsDTO> news) {
				// Copies the loaded part into the fragment's own list at this task's position
				// before the shared success handling runs.
				if (null != loadedParts && loadedParts.size() > 0) {

					partListDTO.getPartList().set(this.position, loadedParts.get(this.position));
				}
				// Passes the fragment's list as both the old and the new list, so any re-mapping
				// in doTaskSuccess finds each part at its own index.
				ForumFragment.this.doTaskSuccess(partListDTO.getPartList(), partListDTO.getPartList(), this.position,
						false, hasChangePart, news);
				// After a network fetch only position 0 goes on to the one-time automatic header
				// refresh.
				if (needNetData && loadedPosition != 0) {
					return;
				}
				if (null != turnViewPagerAdapter) {
					View mView = turnViewPagerAdapter.getView(loadedPosition);
					// The automatic header refresh fires once, on the selected page only; loads of
					// other pages leave needRefresh set.
					if (null != mView && needRefresh) {
						if (loadedPosition != currentIndex) {// 如果不是当前的按钮就不刷新
						} else {
							PullToRefreshView mPullToRefreshView = (PullToRefreshView) mView
									.findViewById(R.id.home_main_pull_refresh_view);
							initPullToRefreshTask(mPullToRefreshView);
							mPullToRefreshView.headerRefreshing();
							needRefresh = false;
						}
					}
				}
			}

		};
		concurrenceExcutor.appendTask(refreshPartTask);
	}

	@Override
	public void doTaskOnPageSelected(int position) {
		currentIndex = position;
		mPluginScrollView.buttonSelected(position);
		View view = ((ViewPagerAdapter) turnViewPage.getAdapter()).getView(currentIndex);
		if (null != view) {
			newsListView = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
			// 如果是栏目有新闻，则刷新
			if (mPluginScrollView.hasNew(position)) {
				PullToRefreshView pullView = (PullToRefreshView) view.findViewById(R.id.home_main_pull_refresh_view);
				initPullToRefreshTask(pullView);
				pullView.headerRefreshing();
			}
		}
		if (parentActivity != null) {
			changeScrollStateChanged();
		}
		tempList.clear();
	}

	@Override
	public void fragmentExit() {
		super.fragmentExit();
		currentIndexDto = null;
		exit();
	}

	/**
	 * With uploads still queued it asks for confirmation: the left button cancels every upload and
	 * the right button only closes the dialog. With no uploads nothing happens.
	 */
	private void exit() {
		if (UpLoadService.getInstance().getTaskSize() > 0) {
			final NewsDialog uploadDialog = new NewsDialog(parentActivity, getString(R.string.close_should_interupt_),
					true);
			uploadDialog.setLeftMsg(getString(R.string.sure));
			uploadDialog.setRightMsg(getString(R.string.cancel));
			uploadDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					uploadDialog.dismiss();
					UpLoadService.getInstance().cancelAll();
				}
			});
			uploadDialog.setRightButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					uploadDialog.dismiss();
				}
			});
			uploadDialog.show();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
			View mView = turnViewPagerAdapter.getView(currentIndex);
			// Stays empty when the part lookup throws, and that empty id is still passed to
			// removeState and hasNew.
			String partid = "";
			try {
				partid = partListDTO.getPartList().get(currentIndex).getPartId();
				String refreshDate = DateUtils.setCommentReplyTime_NoYear(
						HomeSharedPrefreshUtil.getInstance().getColumnRefreshTime(partid), false);
				HomeSharedPrefreshUtil.getInstance().setColumnRefreshTime(new Date(), partid);
				view.setLastUpdated(refreshDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
			RedPointManagement.getInstance().removeState(partid);
			concurrenceExcutor.appendTask(new RefreshNewTask(parentActivity, currentIndex, partListDTO.getPartList(),
					mView, view));
			mPluginScrollView.hasNew(partid, 0);
		} else {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("当前网络连接不可用");
			view.onHeaderRefreshComplete();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Set before queuing so that doTaskSuccess, after loading more, notifies the adapter
		// instead of setting it again.
		partUpRefresh = true;
		try {
			// 加载更多
			View mView = turnViewPagerAdapter.getView(currentIndex);
			concurrenceExcutor.appendTask(new LoadMoreTask(parentActivity, currentIndex, partListDTO.getPartList(),
					mView, view));
		} catch (Exception e) {
		}
	}

	/**
	 * Shared end of every page task. It re-maps indexes when the part list changed, updates tab
	 * visibility, binds the page's adapter and share callback, restores a saved scroll position
	 * and chooses between the list and the empty view. Example: old parts [A,B,C] with
	 * currentIndex 1 (B), new parts [B,C], and the task for position 2 (C): currentIndex becomes 0
	 * and prePosition becomes 1.
	 */
	private void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean hasMessage,
			boolean hasChangePart, final List<ReturnNewsDTO> editedNews) {
		int prePosition = position;
		// 刷新结束，要改变currentIndex，因为理论上viewpager的位置已经改变。
		String prePartId = default_partId; // 刷新前所在栏目的id
		// The previous part id is read before any re-mapping, so the page can still be found after
		// the list changes.
		if (preParts != null && position < preParts.size()) {
			prePartId = preParts.get(position).getPartId();
		}

		if (hasChangePart && currentIndex < preParts.size() && null != turnViewPagerAdapter) {
			String currentPartId = preParts.get(currentIndex).getPartId();
			int currentPosition = LoadMoreNewsTask.getPartIndex(currentPartId, parts);
			// A current part missing from the new list sends the pager to page 0, and a missing
			// previous part binds page 0.
			if (currentPosition < 0) {
				currentPosition = 0;
			}
			turnViewPagerAdapter.setParts(parts);
			currentIndex = currentPosition;
			prePosition = LoadMoreNewsTask.getPartIndex(prePartId, parts);
			if (prePosition == -1 && parts.size() > 0) {
				prePosition = 0;
			}
			turnViewPagerAdapter.resetData(turnViewPage, currentPosition);
			turnViewPagerAdapter.notifyDataSetChanged();
			turnViewPage.setCurrentItem(currentIndex);
		}
		PartDTO part = null;
		if (null == parts || parts.size() == 0) {
			turnViewPage.setVisibility(View.GONE);
			mPluginScrollView.setVisibility(View.GONE);
			linearLayout.setVisibility(View.GONE);

			showContentLoadFail();
		} else {
			turnViewPage.setVisibility(View.VISIBLE);
			if (parts.size() == 1) {
				PartDTO mPart = parts.get(0);
				if (mPart.getPartName().equals("")) {
					linearLayout.setVisibility(View.GONE);
					mPluginScrollView.setVisibility(View.GONE);
				} else {
					linearLayout.setVisibility(View.VISIBLE);
					mPluginScrollView.setVisibility(View.VISIBLE);
				}
			}else{
				linearLayout.setVisibility(View.VISIBLE);
				mPluginScrollView.setVisibility(View.VISIBLE);
			}
			initMainAdapterOrListener(parts);
			// prePosition is the page that gets bound below, and it may differ from the page
			// shown.
			part = parts.get(prePosition);
			View view = turnViewPagerAdapter.getView(prePosition);
			if (null != view) {
				newsListView = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
				PullToRefreshView mPullToRefreshView = (PullToRefreshView) view
						.findViewById(R.id.home_main_pull_refresh_view);
				ImageView turnTop = (ImageView) view.findViewById(R.id.huitop);
				// The pull view carries its list view as a tag.
				mPullToRefreshView.setTag(newsListView);
				initPullToRefreshTask(mPullToRefreshView);
				forumDataAdapter = (ForumDataAdapter) newsListView.getAdapter();

				// A new adapter is made only when the list has none. Its image clicks open the
				// post through LimitReadManager, with this fragment as the limit callback.
				if (forumDataAdapter == null) {
					forumDataAdapter = new ForumDataAdapter(parentActivity);
					forumDataAdapter.setImageClickCallback(new IForumImageItemClick() {
						@Override
						public void forumImageClick(PartDTO partDto, ReturnNewsDTO dto) {
							LimitReadManager limitReadManager=new LimitReadManager(parentActivity);
							limitReadManager.setNewsLimitReadCallback(new NewsLimitReadCallbackImpl(ForumFragment.this));
							limitReadManager.clickToReadNews(dto, partDto);
						}
					});
				}
				// The share callback is replaced on each bind. Showing it resets shareView, runs
				// initShareView again, and continues only if a share view was obtained by then.
				forumDataAdapter.setShareCallback(new ForumShareImpl(parentActivity) {

					@Override
					protected void showShareLayout() {
						super.showShareLayout();
						shareView = null;
						initShareView();
						if (shareView != null) {
							setView(shareView);
							ForumFragment.this.showShareLayout();
						}
					}

					@Override
					protected void dismissShareLayout() {
						super.dismissShareLayout();
						ForumFragment.this.hideShareLayout();
					}

				});
				forumDataAdapter.setDataList(part);
				// After a footer load the same adapter only gets notified, which keeps the scroll
				// position; any other load sets the adapter again.
				if (partUpRefresh) {
					forumDataAdapter.notifyDataSetChanged();
					partUpRefresh = !partUpRefresh;
				} else {
					newsListView.setAdapter(forumDataAdapter);
					forumDataAdapter.notifyDataSetChanged();
				}
				getAuthorData(part, editedNews);
				// Restores the saved scroll row only when the saved part id matches the bound part
				// and that row exists in the adapter.
				if (null != currentIndexDto && null != partListDTO && null != partListDTO.getPartList()
						&& !partListDTO.getPartList().isEmpty()
						&& partListDTO.getPartList().size() > currentIndexDto.getCurrenIndex()) {
					PartDTO partDTO = partListDTO.getPartList().get(prePosition);
					if (currentIndexDto.getPartDTO() != null
							&& partDTO.getPartId().equals(currentIndexDto.getPartDTO().getPartId())) {// 是同一个栏目的情况下
						if (forumDataAdapter.getCount() > currentIndexDto.getCurrenPostion()) {
							newsListView.setSelection(currentIndexDto.getCurrenPostion());
						}
					}
				}
				if (homeClick) {
					homeClick = false;
				}

				LinearLayout ll_partnodata = (LinearLayout) view.findViewById(R.id.ll_partnodata);
				// The page counts as empty when it has neither default news nor hot spots; the
				// empty view then reloads this page when tapped.
				if (part == null
						|| ((part.getDefaultNews() == null || part.getDefaultNews().size() == 0) && (part.getHotSpot() == null || part
								.getHotSpot().size() == 0))) {
					loading_finish(loading);
					ll_partnodata.setVisibility(View.VISIBLE);
					newsListView.setVisibility(View.GONE);
					ll_partnodata.setOnClickListener(new RefreshDataClickListener(prePosition, view));
					mPullToRefreshView.setVisibility(View.GONE);
				} else {

					mPullToRefreshView.setVisibility(View.VISIBLE);
					ll_partnodata.setVisibility(View.GONE);
					newsListView.setVisibility(View.VISIBLE);
					newsListViewSetScrollListener(newsListView, turnTop);
					final PartDTO listedPart = part;
					newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
							// canClickItem blocks a second click from being handled while the first
							// one is still being processed.
							if (canClickItem) {
								canClickItem = false;
								try {
									int pos = 0;
									// When hot spots exist the first list row is the carousel, so
									// row positions are one ahead of the news list. Example: a
									// click at row 3 opens news index 2.
									if (listedPart.getHotSpot() != null && listedPart.getHotSpot().size() != 0) {
										pos = position - 1;
									} else {
										pos = position;
									}// 根据list集合，通过下标取得该文章
									ReturnNewsDTO returnNewsDTO = listedPart.getDefaultNews().get(pos);
									LimitReadManager mLimitReadManager = new LimitReadManager(parentActivity);
									mLimitReadManager.setNewsLimitReadCallback(new NewsLimitReadCallbackImpl(ForumFragment.this));
									mLimitReadManager.clickToReadNews(returnNewsDTO, listedPart);
									forumDataAdapter.notifyDataSetChanged();
								} catch (Exception e) {
									e.printStackTrace();
								}
								canClickItem = true;
							}
						}
					});

				}
			}
		}

	}

	/**
	 * Load-more task for a footer pull. It shows no loading view, leaves hot news as the base task
	 * has them, and on success runs the base handling before the fragment's.
	 */
	private class LoadMoreTask extends LoadMoreNewsTask {
		public LoadMoreTask(Context context, int position, List<PartDTO> parts, View view,
				PullToRefreshView mPullToRefreshView) {
			super(context, position, parts, view, mPullToRefreshView, ForumFragment.this.defaultPaperId);
		}

		@Override
		protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean hasMessage,boolean hasChangePart, final List<ReturnNewsDTO> editedNews) {
			super.doTaskSuccess(preParts, parts, position, hasMessage, hasChangePart, editedNews);
			ForumFragment.this.doTaskSuccess(preParts, parts, position, hasMessage, hasChangePart, editedNews);
		}

		@Override
		protected void rearrangeHotsNews(PartDTO part, List<HotSpotNewsDTO> hotSpot) {
		}
		
		@Override
		protected void showLoading() {
		}
		
		@Override
		protected void hideLoading() {
		}
		@Override
		public void fail(String result) {
			// The "no_net" result gets the network-failure toast; any other result gets the
			// generic data-failure toast.
			super.fail(result);
			String msg ;
			if ("no_net".equalsIgnoreCase(result)) {
				msg = "网络连接失败，请检查网络";
			} else {
				msg = "获取数据失败";
			}
			Toast.makeText(parentActivity, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Header-pull task. On success it puts the refreshed part into the fragment's list, marks the
	 * part as loaded, and then clears currentIndexDto so the saved scroll row is not applied
	 * again.
	 */
	private class RefreshNewTask extends RefreshPartTask {

		public RefreshNewTask(Context context, int position, List<PartDTO> parts, View view,
				PullToRefreshView mPullToRefreshView) {
			super(context, position, parts, view, mPullToRefreshView, ForumFragment.this.defaultPaperId);
		}
		@Override
		protected void rearrangeHotsNews(PartDTO part, List<HotSpotNewsDTO> hotSpot) {
		}

		@Override
		protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean hasMessage,boolean hasChangePart, final List<ReturnNewsDTO> editedNews) {
			if (null != parts && parts.size() > 0) {

				// Assumes the refreshed part sits at the same position in both lists.
				partListDTO.getPartList().set(position, parts.get(position));
			}
			setTwoLevelNotFirstIn(parts, position);

			homeClick = false;
			ForumFragment.this.doTaskSuccess(preParts, parts, position, hasMessage, hasChangePart, editedNews);
			currentIndexDto = null;
		}
		@Override
		public void fail(String result) {
			super.fail(result);
			String msg ;
			if ("no_net".equalsIgnoreCase(result)) {
				msg = "网络连接失败，请检查网络";
			} else {
				msg = "获取数据失败";
			}
			Toast.makeText(parentActivity, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示网络出错
	 */
	private void showContentLoadFail() {
		// Shows the current page's no-data view and clears the paper's red-point state. The
		// full-screen retry view appears only when there are no parts, and tapping it hides itself
		// and queues GetFirstPage again.
		if (turnViewPagerAdapter != null) {
			View mView = turnViewPagerAdapter.getView(currentIndex);
			if (mView != null) {
				mView.findViewById(R.id.ll_partnodata).setVisibility(View.VISIBLE);
			}
		}
		RedPointManagement.getInstance().removeStateByOne(defaultPaperId);
		if (null != netnotdate && (null == partListDTO || partListDTO.getPartList().size() == 0)) {
			netnotdate.setVisibility(View.VISIBLE);
			netnotdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showContentLoadSuccess();
					getFirstPage();
				}
			});
		}
	}

	/**
	 * 恢复新闻加载成功的状态
	 */
	private void showContentLoadSuccess() {
		// Hides the page's no-data view and the retry view; the pager is shown again only when its
		// adapter exists.
		if (turnViewPagerAdapter != null) {
			View mView = turnViewPagerAdapter.getView(currentIndex);
			if (mView != null) {
				mView.findViewById(R.id.ll_partnodata).setVisibility(View.GONE);
			}
			if (null != netnotdate) {
				netnotdate.setVisibility(View.GONE);
			}
			turnViewPage.setVisibility(View.VISIBLE);
		} else {
			if (null != netnotdate) {
				netnotdate.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Click handler for a page's no-data view. It tags the page, starts a header refresh on the
	 * page at position, and then shows the page spinner when online or keeps the no-data view when
	 * offline.
	 */
	private class RefreshDataClickListener implements View.OnClickListener {
		private int position;
		private View view;

		public RefreshDataClickListener(int position, View view) {
			this.position = position;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// Tags the stored page view with currentIndex, while the refresh below targets the
			// page at position.
			view.setTag(currentIndex);
			view.setTag(R.id.InLoading_ll, loading);
			showContentLoadSuccess();
			if (null != turnViewPagerAdapter) {
				View mView = turnViewPagerAdapter.getView(position);
				if (null != mView) {
					PullToRefreshView mPullToRefreshView = (PullToRefreshView) mView
							.findViewById(R.id.home_main_pull_refresh_view);
					mPullToRefreshView.headerRefreshing();
					if (NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
						mView.findViewById(R.id.vpItemLoading).setVisibility(View.VISIBLE);
						mView.findViewById(R.id.vpItemLoadingImg).startAnimation(
								AnimationUtils.loadAnimation(AppSystem.getInstance().getContext(), R.anim.loading_anim));
					} else {
						mView.findViewById(R.id.ll_partnodata).setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Undoes the comment-listener and event registrations made in onCreateView and onCreate,
		// and resets HomeSharedPrefreshUtil's turn-ad state.
		HomeSharedPrefreshUtil.getInstance().resetTurnAD();
		ForumSendCommentListenerManager.getInstance().removeListener(this);
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	private void changeScrollStateChanged() {
		// Selecting page 0 drops any saved place.
		if (currentIndex == 0) {
			currentIndexDto = null;
		}
	}

	@Override
	public void doTaskonPageScrollStateChanged(int state) {

	}
	
	/**
	 * 获取当前viewpager中对应的partDto和当前listview的第一个显示的位置
	 * @return 
	 */
	@Override
	public PartCurrentIndexDto getCurrentPart(){
		// Returns the selected part together with the first visible row of its list, or null when
		// there is no part list or it is empty.
		PartCurrentIndexDto partCurrentIndexDto = null;
		if(currentIndex >=0 && partListDTO != null && partListDTO.getPartList() != null && !partListDTO.getPartList().isEmpty()){
			partCurrentIndexDto = new PartCurrentIndexDto();
			partCurrentIndexDto.setCurrenIndex(currentIndex);
			partCurrentIndexDto.setPartDTO(partListDTO.getPartList().get(currentIndex));
			View view = turnViewPagerAdapter.getView(currentIndex);
			if(view != null){
				ListView listView = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
				partCurrentIndexDto.setCurrenPostion(listView.getFirstVisiblePosition());
			}
		}
		return partCurrentIndexDto;
	}
	
	
	@Override
	public void onKeyUp(int keyCode, KeyEvent event) {
	}

	@Override
	public void setMenuIconDot(int noRead) {
	}
	
	
	/**
	 * Fetches the part list for defaultPaperId and partType. Any exception in doTask becomes a
	 * JHException, which leads to the fail path.
	 */
	private class GetFirstPage extends BaseTask {
		private PartListDTO mPartListDTO;

		public GetFirstPage() {
		}

		@Override
		public void prepareTask(Void... params) {
			super.prepareTask(params);
			// Shows the fragment-wide loading view before the fetch starts.
			loading_ing(loading);
		}

		@Override
		public void doTask() throws JHException {
			try {
				mPartListDTO = HttpRequestUtil.getPartListDTO(defaultPaperId, partType);
				if (mPartListDTO != null) {
					// A null, empty or all-zero returned paper id is replaced with defaultPaperId,
					// so the list is cached under the id getData looks up.
					if (mPartListDTO.getPaperId() == null
							|| mPartListDTO.getPaperId().equalsIgnoreCase("")
							|| mPartListDTO.getPaperId().equalsIgnoreCase(
									"00000000-0000-0000-0000-000000000000")) {
						mPartListDTO.setPaperId(defaultPaperId);
					}
				}

				if (mPartListDTO != null) {
					PartListDBHelper.getInstance().insertPartList(mPartListDTO);
					if (null != mPartListDTO.getPartList() && mPartListDTO.getPartList().size() > 0) {
						// Only the first part's news is cached here; its hot spots are cached when
						// hasTurnNews accepts them, and replaced with an empty list otherwise.
						PartDTO part = mPartListDTO.getPartList().get(0);
						if (LoadMoreNewsTask.hasTurnNews(part.getHotSpot())) {
							PartListDBHelper.getInstance().insertHotNewsIntoPart(part.getHotSpot(),
									part.getPartId());// 缓存轮播新闻
						}else{
							part.setHotSpot(new ArrayList<HotSpotNewsDTO>());
						}
						PartListDBHelper.getInstance().insertNewsIntoPart(part.getDefaultNews(), part.getPartId());// 缓存新闻
					}
					// The list's modify time is stored per paper id in milliseconds.
					if (null != mPartListDTO.getModifyTime()) {
						HomeSharedPrefreshUtil.getInstance().setLastModifyTime(defaultPaperId,
								mPartListDTO.getModifyTime().getTime());
					}
				}
			} catch (Exception e) {
				throw new JHException();
			}

		}

		protected void finish() {
			loading_finish(loading);
		}

		@Override
		public void fail(String result) {
			// Hides the loading view, builds the pager from whatever partListDTO holds, and then
			// shows the failure views.
			finish();
			initMainAdapter();
			showContentLoadFail();
			super.fail(result);
		}

		@Override
		public void success() {
			finish();
			// A null result becomes an empty list DTO, so initMainAdapter runs and shows the empty
			// state.
			if(null == mPartListDTO ){
				mPartListDTO = new PartListDTO();
			}
			partListDTO = mPartListDTO;
			needRefresh = true;
			if (partListDTO.getPartList() != null && partListDTO.getPartList().size() > 0) {
				getAuthorData(partListDTO.getPartList().get(0), partListDTO.getPartList().get(0).getDefaultNews());
			}
			initMainAdapter();
			// The load counts as failed when there are no parts or the first part has no default
			// news.
			if (mPartListDTO != null && mPartListDTO.getPartList() != null && !mPartListDTO.getPartList().isEmpty() && !mPartListDTO.getPartList().get(0)
					.getDefaultNews().isEmpty()) {
			} else {
				showContentLoadFail();
			}
			super.success();
		}
	}
	
	@Override
	public void sendCommentSuccess(String newId, String partId) {
		final List<PartDTO> partlist = partListDTO.getPartList();
		if (!TextUtils.isEmpty(partId) && partlist != null) {
			for (int i = 0; i < partlist.size(); i++) {
				if (partId.equalsIgnoreCase(partlist.get(i).getPartId())) {// 找到对应栏目
					PartDTO partDto = partlist.get(i);
					View view = turnViewPagerAdapter.getView(i);
					List<ReturnNewsDTO> list = partDto.getDefaultNews();
					if (list != null) {
						for (int j = 0; j < list.size(); j++) {
							ReturnNewsDTO dto = list.get(j);
							if (dto.getNewsId().equalsIgnoreCase(newId)) {// 找到对应新闻
								dto.setCommentCount(dto.getCommentCount() + 1);
								PartListDBHelper.getInstance().updateNews(dto);
								try {
									ForumDataAdapter mAdapter = (ForumDataAdapter) ((ListView) view
											.findViewById(R.id.home_main_pager_newslistview)).getAdapter();
									mAdapter.notifyDataSetChanged();
								} catch (Exception e) {
									e.printStackTrace();

								}
								break;
							}
						}
					}
					break;
				}
			}
		}

	}
	
	
}
