/*
 * An ArrayAdapter over a JSONObject array that inflates the given layout resource for each row.
 * When the list passes in a recycled view, that view is reused instead of inflating a new one.
 */
package com.ralberia.app.module.personalCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject数组的适配器
 *
 */
public class MyArrayAdapter extends ArrayAdapter {

    private LayoutInflater layoutInflater;

    private int resource;

    public MyArrayAdapter(Context context, int resource,
                          JSONObject[] objects) {
        super(context, resource, objects);
        this.resource = resource;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the row's root layout parameters are not applied.
            convertView = layoutInflater.inflate(resource, null);
        }

        // The cast holds because the constructor accepts only a JSONObject array.
        JSONObject obj = (JSONObject) getItem(position);
        try {
            obj.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
