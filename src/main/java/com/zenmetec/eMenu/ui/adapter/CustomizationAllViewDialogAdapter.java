/*
 * Holds a list of customisation options for a dialog and reports its size as the item count.
 * onCreateViewHolder picks a branch by the type field, which recognises "TwoColumn" and "List".
 * Since type stays the empty string, the default branch is taken.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenmetec.eMenu.model.Customisation_options;

import java.util.ArrayList;
import java.util.List;

public class CustomizationAllViewDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this initial empty list with the caller's list, which may be null.
     */
    private List<Customisation_options> listCustOptions = new ArrayList<>();
    private String type = "";

    public CustomizationAllViewDialogAdapter(Context context, List<Customisation_options> listCustOptions) {
        this.context = context;
        this.listCustOptions = listCustOptions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (type) {
            case "TwoColumn":
                break;
            case "List":
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 items.
        return (listCustOptions != null && listCustOptions.size() != 0) ? listCustOptions.size() : 0;
    }
}
