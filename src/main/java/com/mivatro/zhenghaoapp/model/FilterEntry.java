/*
 * Holds one filter value that can be chosen: an id, its text, a rank and whether it is chosen; the
 * constructor sets all four unchecked and each has a setter.
 */
package com.mivatro.zhenghaoapp.model;

public class FilterEntry{
	//ID
	private long id;
	//名称
	private String content;
	//排名
	private long step;
	//是否被选择
	private boolean isSelected;

	public FilterEntry(long id, String content, long step, boolean isSelected) {
		this.id = id;
		this.content = content;
		this.step = step;
		this.isSelected = isSelected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Only flips this entry's flag; nothing here clears other entries, so keeping a single choice
	 * is the caller's job.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getStep() {
		return step;
	}

	public void setStep(long step) {
		this.step = step;
	}
}
