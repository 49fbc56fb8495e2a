/*
 * Adapts a list of objects to rows of one layout by reflection. Each new row view gets a holder of
 * holderClass, stored as its tag. On every getView, each TextView field declared in the holder
 * class is filled with the value of the model field of the same name. Holder fields with no
 * matching model field are left unchanged, so on a reused row they keep the text of an earlier
 * item.
 */
package com.alvitia.android.zillacore.libzilla.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 通用列表适配器：持有者中的每个 TextView 显示数据对象中同名字段的值。
 */
public class ZillaAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list;
    private final int layoutRes;
    private final Class<? extends AbsViewHolder> holderClass;

    public ZillaAdapter(Context context, List<T> list, int layoutRes, Class<? extends AbsViewHolder> holderClass) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
        this.holderClass = holderClass;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A holder is built only for a new view; a recycled convertView reuses the holder in
            // its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
                convertView.setTag(holderClass.getConstructor(View.class).newInstance(convertView));
            }
            Object holder = convertView.getTag();
            T model = list.get(position);
            for (Field field : holderClass.getDeclaredFields()) {
                // Holder fields that are not TextViews are skipped; Button and EditText fields are
                // filled too, since they extend TextView.
                if (!TextView.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                Field modelField;
                try {
                    // Only fields declared on the model's own runtime class are looked up, not
                    // inherited ones.
                    modelField = model.getClass().getDeclaredField(field.getName());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                field.setAccessible(true);
                modelField.setAccessible(true);
                // null shows as an empty string and any other value as its String.valueOf text,
                // e.g. an int 5 as "5".
                Object value = modelField.get(model);
                ((TextView) field.get(holder)).setText(value == null ? "" : String.valueOf(value));
            }
        } catch (Exception e) {
            // Reflection errors, such as a holder without a public (View) constructor, stop the
            // app rather than leave a row blank.
            throw new RuntimeException(e);
        }
        return convertView;
    }
}
