/*
 * Small wrapper over a list for mapping items and joining them as text: of turns a null list into
 * an empty one, map builds a new list of the mapped items, and join hands the items to
 * TextUtils.join, which uses each item's toString.
 */
package com.dalnoren.duoya.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Linq<T> {
    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    public static <T> Linq<T> of(List<T> items) {
        return new Linq<>(items == null ? new ArrayList<T>() : items);
    }

    public <R> Linq<R> map(Mapper<T, R> mapper) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(mapper.map(item));
        }
        return new Linq<>(result);
    }

    public String join(String separator) {
        return TextUtils.join(separator, items);
    }

    public interface Mapper<T, R> {
        R map(T item);
    }
}
