/*
 * Carries one menu entry's settings, which DefaultMenuClickHandler reads to pick an action and
 * MenuBinder keeps as a view tag. It is a plain holder: setters store values without checks, and
 * nothing here checks which combinations of fields make sense together.
 */
package com.jh.template.menu.clickbinder;

import com.jh.templateinterface.model.SideiItemDto;

import java.util.HashMap;
import java.util.List;

public class JHMenuItem {
    private String business;//归属业务
  	/**
  	 * Fully qualified class loaded by reflection; the handler calls viewDiscover(Context, String)
  	 * or viewActivity(Context) on it, and a blank value makes it try later options.
  	 */
  	private String invokeClassName;
        
  	private String icon;

  	private  String name;

  	private String invokeActivity;

  	/**
  	 * The handler compares it exactly with "discover", "home", "contribute", "free", "quality" and
  	 * "luck", and by prefix with "custom", "localservice" and "trade".
  	 */
  	private String id;

  	/**
  	 * Name of a no-argument static method on invokeClassName whose result receives viewActivity;
  	 * when blank the class's no-argument constructor is used instead.
  	 */
  	private String constructor;
  	
  	/**
  	 * Opened inside or outside the app; for trade entries the handler's gotoBrowers rewrites it in
  	 * place.
  	 */
  	private String URL;
  	
  	private String relationId;// 商超ID
  		
  	/**
  	 * Any value other than "0" after trimming sends the handler's click to the discovery route.
  	 */
  	private String moreentry;

  	/**
  	 * Starts as an empty map so lookups work before any setter is called; the handler reads its
  	 * "relationId" key.
  	 */
  	private HashMap<String, String> customValues = new HashMap<String, String>();
  	
  	private int order;
  	
  	/**
  	 * Android package name; when set, the handler starts that app if installed and otherwise falls
  	 * back to its URL.
  	 */
  	private String Package;
  	
  	private String extended;
  	/**
  	 * The value "profession", after trimming, makes the handler refuse the click.
  	 */
  	private String type;//菜单类型
  	private String iconum;//字体图标的unicode
  	private  int appnum;//应用编号
  	private   int menuLevel;//菜单级别
  	public static final String SUBMENU="submenu";
    
    private List<SideiItemDto> sideiItemDtos;//二级菜单
    private boolean redpoint;//是否小红点
    private int noReadCount;//未读消息数，显示在红点上
    
    public String getPackage() {
		return Package;
	}

	public void setPackage(String package1) {
		Package = package1;
	}

	public HashMap<String, String> getCustomValues() {
		return customValues;
	}

	public void setCustomValues(HashMap<String, String> customValues) {
		this.customValues = customValues;
	}

	
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}


	public String getMoreentry() {
		return moreentry;
	}

	public void setMoreentry(String moreentry) {
		this.moreentry = moreentry;
	}

	public String getInvokeClassName() {
		return invokeClassName;
	}

	public void setInvokeClassName(String invokeClassName) {
		this.invokeClassName = invokeClassName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInvokeActivity() {
		return invokeActivity;
	}

	public void setInvokeActivity(String invokeActivity) {
		this.invokeActivity = invokeActivity;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConstructor() {
		return constructor;
	}

	public void setConstructor(String constructor) {
		this.constructor = constructor;
	}



	/**
	 * Lists only some fields; type, package, relation id, custom values and the menu-level data
	 * are left out.
	 */
	@Override
	public String toString() {
		return "JHMenuItem [invokeClassName=" + invokeClassName + ", icon="
				+ icon + ", name=" + name + ", constructor=" + constructor
				+ ", invokeActivity=" + invokeActivity + ", id=" + id + ", URL=" + URL
				+ ", moreentry=" + moreentry 
				+ ", order=" + order + "]";
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public int getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(int menuLevel) {
		this.menuLevel = menuLevel;
	}

	public String getIconum() {
		return iconum;
	}

	public void setIconum(String iconum) {
		this.iconum = iconum;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}




	public int getAppnum() {
		return appnum;
	}

	public void setAppnum(int appnum) {
		this.appnum = appnum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<SideiItemDto> getSideiItemDtos() {
		return sideiItemDtos;
	}

	public void setSideiItemDtos(List<SideiItemDto> sideiItemDtos) {
		this.sideiItemDtos = sideiItemDtos;
	}

	public String getExtended() {
		return extended;
	}

	public void setExtended(String extended) {
		this.extended = extended;
	}

	public boolean isRedpoint() {
		return redpoint;
	}

	public void setRedpoint(boolean redpoint) {
		this.redpoint = redpoint;
	}

	public int getNoReadCount() {
		return noReadCount;
	}

	public void setNoReadCount(int noReadCount) {
		this.noReadCount = noReadCount;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}
	
	
}
