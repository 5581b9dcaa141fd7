/*
 * Plain mutable holder of a reading position, as returned by a screen's getCurrentPart. The ints
 * start at 0 and the part at null until set.
 */
package com.jh.news.imageandtest.bean;

import com.jh.news.v4.PartDTO;

/**
 * Where a reader is: the part's index and the list's first visible row.
 */
public class PartCurrentIndexDto {
	private int currenIndex;
	private PartDTO partDTO;
	private int currenPostion;

	public int getCurrenIndex() {
		return currenIndex;
	}

	public void setCurrenIndex(int currenIndex) {
		this.currenIndex = currenIndex;
	}

	public PartDTO getPartDTO() {
		return partDTO;
	}

	public void setPartDTO(PartDTO partDTO) {
		this.partDTO = partDTO;
	}

	public int getCurrenPostion() {
		return currenPostion;
	}

	public void setCurrenPostion(int currenPostion) {
		this.currenPostion = currenPostion;
	}
}
