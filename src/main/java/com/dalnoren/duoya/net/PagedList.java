/*
 * Page of results as parsed by Gson; only the content list is read, and it is null when the JSON
 * lacks it.
 */
package com.dalnoren.duoya.net;

import java.util.List;

public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
