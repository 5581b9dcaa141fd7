/*
 * Turns a tap on a configured menu entry into an action: showing a discovery screen, refreshing
 * the home page, opening a web page inside or outside the app, starting another installed app, or
 * calling a class or activity named in the entry. click reads fields of a JHMenuItem in a fixed
 * order and takes the first branch that matches, so the order of the checks decides which action
 * wins. gotoBrowers and gotoInnerWebview are the two ways of showing a URL, and getAdsWallUrl
 * builds the address for the recommended-goods page. The result is false for a "profession" type,
 * a missing lottery page, an app that is not installed, an entry with nothing to run, or a caught
 * reflection or security error; other paths return true, including some that only show a toast.
 */
package com.jh.template.menu.clickbinder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.AppView;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.eventControler.EventControler;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.template.utils.GoldReflection;
import com.jh.template.utils.NormalWebComponentReflection;
import com.jh.templateinterface.model.SideiItemDto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通用菜单点击事件的处理
 */
public class DefaultMenuClickHandler implements IMenuClickHandler {
	@Override
	public boolean click(Context mContext, JHMenuItem item) {
		// Starts true; only the refusing paths and the catch clauses turn it false.
		boolean isOk = true;
		try {
            // Type, id and moreentry must be non-null here, because NullPointerException is not
            // among the caught exceptions and would reach the caller.
            if (item.getType().trim().equals("profession")) {
                showToastString(mContext, "没有集成相关组件");
                isOk = false;
            } else {
                // The discovery route wins whenever the name is empty, the id is "discover" or the
                // trimmed moreentry is not "0". For example moreentry " 0" trims to "0" and falls
                // through to the else part, but the untrimmed equals("0") checks below then fail,
                // so home, contribute, free, quality and luck are skipped for it.
                if (TextUtils.isEmpty(item.getName()) || item.getId().equals("discover") || !item.getMoreentry().trim().equals("0")) {
                    Class<?> cls = Class.forName(item.getInvokeClassName().trim());
                    // getDeclaredMethod finds only methods declared on that class itself, not
                    // inherited ones; passing the Class object as receiver works only if
                    // viewDiscover is static, otherwise IllegalArgumentException is caught and
                    // false returned.
                    Method ms = cls.getDeclaredMethod("viewDiscover",
                            Context.class, String.class);
                    ms.invoke(cls, mContext, item.getName());
                } else {
                    // The prefix checks come first, so any id starting with "custom" or
                    // "localservice" opens the inner web view before the exact-id cases are tried.
                    if(item.getId().startsWith("custom") || item.getId().startsWith("localservice")){
                        gotoInnerWebview(item, mContext);// 自定义的类型
                    }else if (item.getId().equals("home") && item.getMoreentry().equals("0")) {// 首页无法跳转

                        // Home is not navigated to; the posted event lets whatever listens refresh
                        // the home page instead.
                        EventControler.getDefault().post(new HomeRefreshingEvent("", 0));
                    }else if ((item.getId().equals("contribute") && item.getMoreentry().equals("0"))) {// 投稿
                        // Logged-out users are sent to the login screen instead, and the click
                        // still counts as handled.
                        if (ILoginService.getIntance().isUserLogin()) {
                            CusTomTable cusTomTable = new CusTomTable();
                            SharedPreferences mPreferences = mContext.getSharedPreferences("publishcontent", Context.MODE_PRIVATE);
                            // Falls back to a fixed default id when the "publishcontent"
                            // preferences hold no owner id.
                            String ownerid = mPreferences.getString("ownerid", "00000000-0000-0000-0000-000000000000");
                            String appId = AppSystem.getInstance().getAppId();
                            // The page receives the org, app, user and session ids as query
                            // parameters appended to the configured news address.
                            cusTomTable.setHrefUrl(AddressConfig.getInstance().getAddress(
                                    "NewsAddress")
                                    + "MApp/FromApp?orgId="
                                    + ownerid
                                    + "&paperId="
                                    + appId
                                    + "&userId="
                                    + ContextDTO.getCurrentUserId()
                                    + "&sessionId="
                                    + ContextDTO.getCurrentSessionId()
                                    + "&fm=1"
                            );
                            cusTomTable.setName("投稿");
                            StartUploadChromeEvent event = new StartUploadChromeEvent("", 0);
                            event.setmContext(mContext);
                            event.setmObject(cusTomTable);

                            // The page is not opened here; the event carries the context and the
                            // table so a subscriber can open it.
                            EventControler.getDefault().post(event);

                        } else {
                            mContext.startActivity(new Intent(mContext,LoginActivity.class));
                        }

                    }else if ((item.getId().equals("free") && item.getMoreentry().equals("0"))) {// 免流量
                        String url = item.getURL();

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);

                    }else if ((item.getId().equals("quality") && item.getMoreentry().equals("0"))) {// 精品推荐
                        // Needs the normal web component; without it only a toast is shown and the
                        // click still returns true.
                        if(NormalWebComponentReflection.hasNormalWeb()) {
                            CusTomTable cusTomTable = new CusTomTable();
                            cusTomTable.setHrefUrl(getAdsWallUrl());
                            cusTomTable.setName(item.getName());
                            NormalWebComponentReflection.executeStartHtmlActivity(mContext, cusTomTable);
                        }else {
                            showToastString(mContext, "没有集成相关组件");
                        }
                    
                    }else if ((item.getId().equals("luck") && item.getMoreentry().equals("0"))) {// 幸运秀
                        if(GoldReflection.hasGold()) {
                            if (ILoginService.getIntance().isUserLogin()) {
                                String hrefUrl = AddressConfig.getInstance().getAddress("GameAddress") + "lottInfo/list";
                                String webName = "好运来";
                                String code = "LotteryInfo";

                                if (GoldReflection.BaseWebContentActivityClass() != null) {
                                    Intent intent = new Intent(mContext, GoldReflection.BaseWebContentActivityClass());
                                    String url = hrefUrl;
                                    // With app id A, session S and device id D the final address
                                    // is the game address plus
                                    // "lottInfo/list?appId=A&sessionId=S&deviceId=D".
                                    url = url + "?appId=" + AppSystem.getInstance().getAppId();
                                    // code is fixed to "LotteryInfo" just above, so this block
                                    // always runs.
                                    if (code != null && code.equalsIgnoreCase("LotteryInfo")) {
                                        url = url + "&sessionId=" + ContextDTO.getCurrentSessionId();
                                        TelephonyManager telephonyManager = (TelephonyManager) mContext
                                                .getSystemService(Context.TELEPHONY_SERVICE);
                                        // getDeviceId needs the READ_PHONE_STATE permission;
                                        // without it a SecurityException is thrown, caught below,
                                        // and the click returns false.
                                        String deviceId = telephonyManager.getDeviceId();
                                        url = url + "&deviceId=" + deviceId;
                                        intent.putExtra("from", "fromLottery");
                                    }
                                    intent.putExtra("url", url);
                                    intent.putExtra("name", webName);
                                    intent.putExtra("code", code);
                                    mContext.startActivity(intent);
                                }else{
                                    showToastString(mContext, "没有集成好运来组件");
                                    // Returns directly, so the result is false without touching
                                    // isOk.
                                    return false;
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext,
                                        LoginActivity.class));
                            }
                        }else{
                            showToastString(mContext, "没有集成相关组件");
                        }
                    } else  if (item.getPackage() != null
                            && !TextUtils.isEmpty(item.getPackage().trim())) {
                        // Uses the application context from AppSystem for both the install check
                        // and the launch, not the passed context.
                        boolean installed = AppView.hadInstall(AppSystem.getInstance()
                                .getContext(), item.getPackage().trim());
                        if (installed)
                            AppView.startApp(AppSystem.getInstance().getContext(),
                                    item.getPackage().trim());
                        else {
                            // Returns false even when gotoBrowers does open a page.
                            this.gotoBrowers(item, mContext);
                            return false;
                        }
                    } else if (!TextUtils.isEmpty(item.getInvokeClassName().trim())
                            && (item.getConstructor() == null || TextUtils.isEmpty(item.getConstructor().trim()))) {
                        // Needs a public no-arg constructor; the new instance receives
                        // viewActivity. With a constructor name, the next branch makes the
                        // instance through that static method instead.
                        Class<?> cls = Class.forName(item.getInvokeClassName().trim());
                        Method ms = cls.getDeclaredMethod("viewActivity", Context.class);
                        ms.invoke(cls.newInstance(), mContext);
                    } else if (!TextUtils.isEmpty(item.getConstructor().trim())) {
                        String cn = item.getConstructor().trim();

                        Class<?> cls = Class.forName(item.getInvokeClassName().trim());
                        // The constructor names a no-argument method declared on the class; it is
                        // invoked with the Class as receiver, so it must be static, and its return
                        // value is the instance that receives viewActivity.
                        Method constructorMethod = cls.getDeclaredMethod(cn);
                        Object instance = constructorMethod.invoke(cls);

                        Method ms = cls.getDeclaredMethod("viewActivity", Context.class);
                        ms.invoke(instance, mContext);
                    } else if (!TextUtils.isEmpty(item.getInvokeActivity().trim())) {
                        // Starts the named activity by explicit intent; if it is not declared in
                        // the manifest Android throws ActivityNotFoundException, which is not
                        // caught here.
                        Class<?> activityClass = Class.forName(item.getInvokeActivity().trim());
                        Intent intent = new Intent(mContext, activityClass);
                        mContext.startActivity(intent);
                    } else if (!TextUtils.isEmpty(item.getURL().trim())) {


                        Uri uri = Uri.parse(item.getURL().trim());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(it);
                    } else {
                        // No branch applied, so nothing is shown and the click reports false.
                        isOk = false;
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            isOk = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            isOk = false;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isOk = false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            isOk = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            isOk = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            isOk = false;
        } catch (InstantiationException e) {
            e.printStackTrace();
            isOk = false;
        }
        return isOk;
    }

	@Override
	public boolean click(Context mContext, SideiItemDto item) {
		// Side-menu entries are not handled by this class and always report false.
		return false;
	}

    protected void gotoBrowers(JHMenuItem item, Context mContext) {
        if (item.getId().startsWith("trade")) {// 商超点击
            String relationId = item.getRelationId();
            String url = item.getURL();
            if (ILoginService.getIntance().isUserLogin()) {// 如果登录，需在url处拼上userid
                // Parameters are appended with "&", so the stored URL is expected to carry a query
                // already: "base?id=1" becomes
                // "base?id=1&type=tuwen&user=U&SrcType=35&SrcTagId=A", with user left empty when
                // logged out.
                url = url + "&type=tuwen&user=" + ContextDTO.getUserId() + "&SrcType=35"
                        + "&SrcTagId="
                        + AppSystem.getInstance().getAppId();
            } else {// 未登录
                url = url + "&type=tuwen&user=&SrcType=35" + "&SrcTagId="
                        + AppSystem.getInstance().getAppId();
            }

            // Writes the longer URL back into the item, so the same item keeps it and a later call
            // appends the parameters again.
            item.setURL( url);// 不为空走内部浏览器

            // Without a relation id nothing is opened for a trade entry.
            if (relationId != null && relationId.length() > 0) {
                this.gotoInnerWebview(item, mContext);
            }

        } else if (!TextUtils.isEmpty(item.getURL().trim())) {
            String url = item.getURL().trim();
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(it);
        }
    }

    // 内置浏览
    private void gotoInnerWebview(JHMenuItem item, Context mContext) {
        if(NormalWebComponentReflection.hasNormalWeb()) {
            CusTomTable cusTomTable = new CusTomTable();
            cusTomTable.setHrefUrl(item.getURL());
            // The relation id comes from the "relationId" key of customValues, not from the
            // relationId field; a missing key gives null.
            cusTomTable.setRelationId(item.getCustomValues().get("relationId"));
            cusTomTable.setName(item.getName());
            NormalWebComponentReflection.executeStartHtmlActivity(mContext, cusTomTable);
        }else{
            showToastString(mContext, "没有集成相关组件");
        }
    }

    /**
     * 显示toast
     */
    private void showToastString(Context mContext, String str) {
        BaseToastV.getInstance(mContext).showToastShort(str);
    }

    /**
     * 精品推荐
     */
    private String getAdsWallUrl() {
        String url = AddressConfig.getInstance().getAddress("Advertisement");
        // Logged out gives "&isAnnon=true", logged in gives "&isAnnon=false"; the user id is read
        // either way.
        boolean isAnnon = !ILoginService.getIntance().isUserLogin();
        String userId = ILoginService.getIntance().getLoginUserId();
        String appId = AppSystem.getInstance().getAppId();
        String sessionId = ContextDTO.getCurrentSessionId();
        url += "GoodsWall/Index?userId=" + userId + "&appId=" + appId + "&sessionId=" + sessionId + "&isAnnon=" + isAnnon + "&changeOrg=" + "00000000-0000-0000-0000-000000000000";
        return url;
    }

}
