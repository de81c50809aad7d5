package com.talrozo.medical.http;

import java.util.List;

/**
 * One page of a paged list: the rows, this page's number (from 1), the page count, and whether
 * the whole list is empty.
 */
public class PageList<T> {
    public List<T> list;
    public int pageNum;
    public int pages;
    public boolean emptyFlag;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public boolean isEmptyFlag() {
        return emptyFlag;
    }
}
