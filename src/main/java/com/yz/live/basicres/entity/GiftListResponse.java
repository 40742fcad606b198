/*
 * Carries a gift catalogue response and lets it pass between components as a Parcelable. The
 * response holds the category list, read from the JSON key tabList, a list of category ids and a
 * last-update time. writeToParcel and the Parcel constructor handle the three fields in the same
 * order.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.entity.db.GiftCategoryBean;
import com.yz.live.basicres.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GiftListResponse extends BaseResponse.ErrorResponse implements Parcelable {

	public long                   lastUpdateTime;
	/**
	 * Gson fills this field from the JSON key tabList, not from a key named after the field.
	 */
	@SerializedName("tabList")
	public List<GiftCategoryBean> categoryList;
	public List<Long>             categoryIdList;

	public List<Long> getCategoryIdList() {
		return categoryIdList;
	}

	public void setCategoryIdList(List<Long> categoryIdList) {
		this.categoryIdList = categoryIdList;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public List<GiftCategoryBean> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<GiftCategoryBean> categoryList) {
		this.categoryList = categoryList;
	}

	public GiftListResponse() {
	}

	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is categoryList, lastUpdateTime, categoryIdList, and the Parcel
		// constructor must read in that same order.
		dest.writeTypedList(this.categoryList);
		dest.writeLong(this.lastUpdateTime);
		dest.writeList(this.categoryIdList);
	}

	public GiftListResponse(Parcel in) {
		this.categoryList = in.createTypedArrayList(GiftCategoryBean.CREATOR);
		this.lastUpdateTime = in.readLong();
		// readList appends into the list it is given, so a fresh ArrayList is created first.
		this.categoryIdList = new ArrayList<Long>();
		in.readList(this.categoryIdList, Integer.class.getClassLoader());
	}

	public static final Creator<GiftListResponse> CREATOR = new Creator<GiftListResponse>() {
		@Override
		public GiftListResponse createFromParcel(Parcel source) {
			return new GiftListResponse(source);
		}

		@Override
		public GiftListResponse[] newArray(int size) {
			return new GiftListResponse[size];
		}
	};
}
