/*
 * Renders a category tree through MultiLevelListAdapter: categories are the list objects, their
 * subcategories are the children, and a category expands only when it has at least one
 * subcategory. getViewForObject reuses rows through a tag-held LeftMenuViewHolder and resets each
 * row to the unselected background with all three name views hidden. applyTheme then shows the
 * name view matching the category's level and fills it with the translated name from
 * TableTranslation. It styles the row by the ItemInfo selection flag and the category's
 * isShould_display flag.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.ui.custom.leftmenu.ItemInfo;
import com.zenmetec.eMenu.ui.custom.leftmenu.MultiLevelListAdapter;
import com.zenmetec.eMenu.ui.viewholder.LeftMenuViewHolder;

import java.util.List;

public class LeftMenuAdapter extends MultiLevelListAdapter {

    private Context mContent;
    private TableTranslation tableTranslation;
    /**
     * Needs an Activity because the database behind TableTranslation comes from its Application,
     * which must be an EmenuApp. One TableTranslation serves every row.
     */
    public LeftMenuAdapter(Activity context){
        super();
        this.mContent = context;
        EmenuApp emenuApp = (EmenuApp) context.getApplication();
        tableTranslation = new TableTranslation(emenuApp.getDatabase());
    }


    @Override
    public List<?> getSubObjects(Object object) {
        Category groupItem = (Category) object;
        if (groupItem instanceof Category) {
            return groupItem.getSubCategories();
        }
        throw new IllegalArgumentException("GroupItem required");
    }


    @Override
    public boolean isExpandable(Object object) {
        if (object instanceof Category) {
            Category category = (Category) object;
            return category.getSubCategories() != null && category.getSubCategories().size() > 0;
        }
        return false;
    }


    @Override
    public View getViewForObject(Object object, View convertView, ItemInfo itemInfo) {
        LeftMenuViewHolder holder;
        // A new row caches its child views in a holder stored as the view tag, so findViewById
        // runs only once per row.
        if (convertView == null) {
            holder = new LeftMenuViewHolder();
            convertView = LayoutInflater.from(mContent).inflate(R.layout.item_menu, null);
            holder.rlItemContents = (RelativeLayout) convertView.findViewById(R.id.rlItemContent);
            holder.lnPing = (LinearLayout) convertView.findViewById(R.id.lnSelected);
            holder.nameViewLevel1 = (TextView) convertView.findViewById(R.id.dataItemNameLv1);
            holder.nameViewLevel2 = (TextView) convertView.findViewById(R.id.dataItemNameLv2);
            holder.nameViewLevel3 = (TextView) convertView.findViewById(R.id.dataItemNameLv3);

            holder.applyBackgroundUnselectedTheme(mContent);
            convertView.setTag(holder);
        } else {
            holder = (LeftMenuViewHolder) convertView.getTag();
            // A reused row may still carry a selected theme from its previous category, so the
            // background is reset before applyTheme.
            holder.applyBackgroundUnselectedTheme(mContent);
        }

        // Each row shows at most one name view. Hiding all three first clears a name left visible
        // by a row of a different level. A category whose level is null or outside 1 to 3 ends up
        // with every name hidden.
        holder.nameViewLevel1.setVisibility(View.GONE);
        holder.nameViewLevel2.setVisibility(View.GONE);
        holder.nameViewLevel3.setVisibility(View.GONE);

        applyTheme(holder, (Category) object, itemInfo);
        return convertView;
    }

    private void applyTheme(LeftMenuViewHolder holder, Category category, ItemInfo info) {
        // Level 1 rows are shown only when isShould_display is true. When it is false,
        // rlItemContents and lnPing are hidden.
        if (category.getLevel() != null && category.getLevel() == 1) {
            if(category.isShould_display()){
                holder.rlItemContents.setVisibility(View.VISIBLE);
                holder.nameViewLevel1.setVisibility(View.VISIBLE);
                holder.lnPing.setVisibility(View.VISIBLE);

                String categoryTranslatedName = tableTranslation.translatedCategoryName(category, category.getLevel());
                holder.nameViewLevel1.setText(categoryTranslatedName);
                // A selected level 1 row is bold, gets the selected line, name and background
                // themes, and keeps lnPing visible. An unselected level 1 row hides lnPing.
                if (info.isSelected()) {
                    holder.applyLineSelectedLv1Theme(mContent);
                    holder.nameViewLevel1.setTypeface(null, Typeface.BOLD);
                    holder.applyNameViewSelectedLv1Theme(mContent);
                    holder.applyBackgroundSelectedLv1Theme(mContent);
                } else {
                    holder.nameViewLevel1.setTypeface(null, Typeface.NORMAL);
                    holder.lnPing.setVisibility(View.GONE);
                    holder.applyNameViewUnselectedLv1Theme(mContent);
                    holder.applyBackgroundUnselectedTheme(mContent);
                }
            }else{
                holder.rlItemContents.setVisibility(View.GONE);
                holder.nameViewLevel1.setVisibility(View.GONE);
                holder.rlItemContents.setVisibility(View.GONE);
                holder.lnPing.setVisibility(View.GONE);
            }

        } else if (category.getLevel() != null && category.getLevel() == 2) {
            holder.nameViewLevel2.setVisibility(View.VISIBLE);

            String categoryTranslatedName = tableTranslation.translatedCategoryName(category, category.getLevel());
            holder.nameViewLevel2.setText(categoryTranslatedName);

            // For level 2, the display flag is checked only when the row is selected. Selected and
            // not displayed hides the row. Selected and displayed shows lnPing in the sub-text
            // color. Unselected rows are shown without lnPing whatever the flag says. For example,
            // a selected level 2 row with should_display true gets a bold name, a visible lnPing
            // and the Lv2 selected themes.
            if (info.isSelected()) {
                holder.rlItemContents.setVisibility(View.VISIBLE);
                holder.nameViewLevel2.setTypeface(null, Typeface.BOLD);
                if(!category.isShould_display()){
                    holder.rlItemContents.setVisibility(View.GONE);
                    holder.nameViewLevel2.setVisibility(View.GONE);
                    holder.lnPing.setVisibility(View.GONE);
                }else{
                    holder.rlItemContents.setVisibility(View.VISIBLE);
                    holder.lnPing.setVisibility(View.VISIBLE);
                    int pingColor = ContextCompat.getColor(mContent,R.color.selected_category_picker_sub_text);
                    holder.lnPing.setBackgroundColor(pingColor);
                    holder.applyLineSelectedLv2Theme(mContent);
                    holder.applyNameViewSelectedLv2Theme(mContent);
                    holder.applyBackgroundSelectedLv2Theme(mContent);
                }
            } else {
                holder.nameViewLevel2.setTypeface(null, Typeface.NORMAL);
                holder.rlItemContents.setVisibility(View.VISIBLE);
                holder.lnPing.setVisibility(View.GONE);
                holder.applyNameViewUnselectedLv2Theme(mContent);
                holder.applyBackgroundUnselectedLv2Theme(mContent);
            }
        }
        else if (category.getLevel() != null && category.getLevel() == 3) {
            // Level 3 rows are always shown with lnPing and selected styling, whatever their
            // selection or display flag. The fixed background color is set first, and
            // applyBackgroundSelectedLv3Theme runs after it.
            holder.rlItemContents.setVisibility(View.VISIBLE);
            holder.nameViewLevel3.setVisibility(View.VISIBLE);

            String categoryTranslatedName = tableTranslation.translatedCategoryName(category, category.getLevel());
            holder.nameViewLevel3.setText(categoryTranslatedName);
            holder.lnPing.setVisibility(View.VISIBLE);
            int pingColor = ContextCompat.getColor(mContent,R.color.selected_category_picker_sub_sub_text);
            holder.lnPing.setBackgroundColor(pingColor);
            int colorBg = ContextCompat.getColor(mContent,R.color.selected_category_sub_sub_bg);
            holder.rlItemContents.setBackgroundColor(colorBg);
            holder.applyLineSelectedLv3Theme(mContent);
            holder.applyNameViewSelectedLv3Theme(mContent);
            holder.applyBackgroundSelectedLv3Theme(mContent);
        }
    }

    public void reloadData(List<Category> categories){

    }
}
