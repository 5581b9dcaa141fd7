package com.jh.news.v4;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A paper's parts. The list starts empty.
 */
public class PartListDTO {
	private String paperId;
	private Date modifyTime;
	private List<PartDTO> partList = new ArrayList<PartDTO>();

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public List<PartDTO> getPartList() {
		return partList;
	}
}
