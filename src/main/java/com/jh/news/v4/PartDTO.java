package com.jh.news.v4;

import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum part with its loaded posts (newest first) and hot spots. Both lists start empty.
 */
public class PartDTO {
	private String partId;
	private String partName;
	private List<ReturnNewsDTO> defaultNews = new ArrayList<ReturnNewsDTO>();
	private List<HotSpotNewsDTO> hotSpot = new ArrayList<HotSpotNewsDTO>();

	public String getPartId() {
		return partId;
	}

	public String getPartName() {
		return partName;
	}

	public List<ReturnNewsDTO> getDefaultNews() {
		return defaultNews;
	}

	public void setDefaultNews(List<ReturnNewsDTO> defaultNews) {
		this.defaultNews = defaultNews;
	}

	public List<HotSpotNewsDTO> getHotSpot() {
		return hotSpot;
	}

	public void setHotSpot(List<HotSpotNewsDTO> hotSpot) {
		this.hotSpot = hotSpot;
	}
}
