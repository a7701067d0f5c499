/*
 * Resolves data binding lookups by asking a chain of mappers in turn. The first lookup builds the
 * chain once, under the lock in mappers(): the app's DataBinderMapperImpl first, then its
 * dependencies depth-first. Each public lookup walks that chain in order and returns the first
 * answer that is not null (or not 0 for layout ids). So an earlier mapper wins when two know the
 * same key, and when none knows it the caller gets null or 0.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper that the data binding build generates beside DataBindingUtil, which creates it with
 * {@code new}. That instance answers through the app's DataBinderMapperImpl and the mappers it
 * depends on; a subclass such as DataBinderMapperImpl overrides every lookup and answers itself.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 16;

    /**
     * Built lazily by mappers(); it stays null until the first lookup.
     */
    private List<DataBinderMapper> mappers;

    private synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            add(new com.raltevia.ptcl.smarteye.DataBinderMapperImpl());
        }
        return mappers;
    }

    /**
     * Adds the mapper before its dependencies, so a parent is asked before what it depends on; a
     * mapper reached along two paths is added twice.
     */
    private void add(DataBinderMapper mapper) {
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
