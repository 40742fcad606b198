/*
 * Holds one page of search results: the paging fields describe the page, content holds the matched
 * users, and the nested types mirror nested objects of the same response. It extends the shared
 * error-response type, so one object carries both the page and any error fields. All fields are
 * public and every accessor only reads or writes its field, so writing a field directly has the
 * same effect as calling its setter. The only behaviour beyond storage is ContentBean.getItemType,
 * which lets each result sit in a multi-item list; SearchView receives the whole object through
 * onGetSearchListSuccess.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class SearchBean extends BaseResponse.ErrorResponse{

    /**
     * last, first and the counts below are stored as given; nothing here checks them against each
     * other or against the size of content, so any consistency between them depends on whoever
     * fills them.
     */
    public boolean last;
    public int totalElements;
    public int totalPages;
    /**
     * Top-level sort object; it has the same two flags as PageableBean.SortBean but is a separate
     * type, so one cannot be assigned to the other.
     */
    public SortBeanX sort;
    public boolean first;
    public int number;
    public int size;
    /**
     * Nested paging object; it stays null until set, so reading pageable.pageNumber without a
     * check can throw NullPointerException.
     */
    public PageableBean pageable;
    public int numberOfElements;
    /**
     * Matched users; the field is null until set, so callers must handle both a null list and an
     * empty one.
     */
    public List<ContentBean> content;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public SortBeanX getSort() {
        return sort;
    }

    public void setSort(SortBeanX sort) {
        this.sort = sort;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * sorted and unsorted are independent booleans; nothing keeps them opposite, so both may be
     * true or both false.
     */
    public static class SortBeanX {

        public boolean sorted;
        public boolean unsorted;

        public boolean isSorted() {
            return sorted;
        }

        public void setSorted(boolean sorted) {
            this.sorted = sorted;
        }

        public boolean isUnsorted() {
            return unsorted;
        }

        public void setUnsorted(boolean unsorted) {
            this.unsorted = unsorted;
        }
    }

    /**
     * Paging details nested in the response; offset, pageNumber and pageSize are plain ints with
     * no range check, and paged and unpaged, like the sort flags, are not tied to each other.
     */
    public static class PageableBean {

        public int offset;
        public SortBean sort;
        public boolean paged;
        public int pageNumber;
        public int pageSize;
        public boolean unpaged;

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public SortBean getSort() {
            return sort;
        }

        public void setSort(SortBean sort) {
            this.sort = sort;
        }

        public boolean isPaged() {
            return paged;
        }

        public void setPaged(boolean paged) {
            this.paged = paged;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isUnpaged() {
            return unpaged;
        }

        public void setUnpaged(boolean unpaged) {
            this.unpaged = unpaged;
        }

        /**
         * Same shape as SortBeanX, nested here so the pageable object carries its own sort flags.
         */
        public static class SortBean {

            public boolean sorted;
            public boolean unsorted;

            public boolean isSorted() {
                return sorted;
            }

            public void setSorted(boolean sorted) {
                this.sorted = sorted;
            }

            public boolean isUnsorted() {
                return unsorted;
            }

            public void setUnsorted(boolean unsorted) {
                this.unsorted = unsorted;
            }
        }
    }

    /**
     * One matched user row in the search result list.
     */
    public static class ContentBean implements MultiItemEntity {

        public String actorGrade;
        public String actorLevel;
        /**
         * focusStatus and liveStatus are stored flags only; no method here updates them, so a
         * follow or a change in live state shows only after the caller sets them.
         */
        public boolean focusStatus;
        public String gender;
        public String headPendantUrl;
        public String headerImageOriginal;
        public long id;
        /**
         * The field is named isActor, so its getter is isActor() and its setter is setIsActor,
         * while isOperating pairs with setOperating; code that builds accessor names from field
         * names must match each pattern as written.
         */
        public boolean isActor;
        public boolean isOperating;
        public boolean liveStatus;
        public long niceNumber;
        public String niceNumberEffectUrl;
        public String nickName;
        /**
         * roomId is stored separately from id, so the user id and the room id can differ.
         */
        public long roomId;
        public int userLevel;
        public String wLevel;

        public String getActorGrade() {
            return actorGrade;
        }

        public void setActorGrade(String actorGrade) {
            this.actorGrade = actorGrade;
        }

        public String getActorLevel() {
            return actorLevel;
        }

        public void setActorLevel(String actorLevel) {
            this.actorLevel = actorLevel;
        }

        public boolean isFocusStatus() {
            return focusStatus;
        }

        public void setFocusStatus(boolean focusStatus) {
            this.focusStatus = focusStatus;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeadPendantUrl() {
            return headPendantUrl;
        }

        public void setHeadPendantUrl(String headPendantUrl) {
            this.headPendantUrl = headPendantUrl;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isActor() {
            return isActor;
        }

        public void setIsActor(boolean isActor) {
            this.isActor = isActor;
        }

        public boolean isOperating() {
            return isOperating;
        }

        public void setOperating(boolean operating) {
            isOperating = operating;
        }

        public boolean isLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(boolean liveStatus) {
            this.liveStatus = liveStatus;
        }

        public long getNiceNumber() {
            return niceNumber;
        }

        public void setNiceNumber(long niceNumber) {
            this.niceNumber = niceNumber;
        }

        public String getNiceNumberEffectUrl() {
            return niceNumberEffectUrl;
        }

        public void setNiceNumberEffectUrl(String niceNumberEffectUrl) {
            this.niceNumberEffectUrl = niceNumberEffectUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getWLevel() {
            return wLevel;
        }

        public void setWLevel(String wLevel) {
            this.wLevel = wLevel;
        }

        @Override
        public int getItemType() {
            // Every result reports type 11 whatever its fields hold, so all search rows share one
            // layout in the adapter.
            return 11;
        }
    }
}
