/*
 * Lists languages as rows with a flag, a name and a radio button, and tracks a single chosen
 * language. Until the user taps a row, the checked row is the one whose g_code matches
 * EmenuApp.activeLanguage(). After a tap, selectedPosition decides, and notifyDataSetChanged
 * rebinds every row so only that one stays checked. The checked state then drives the name's
 * typeface, color and CSS style, and selectedLanguage exposes the choice to the caller.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.Language;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.viewholder.LanguageViewHoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageViewHoder> {
    private static final String TAG = "FragmentListDish";

    /**
     * -1 means the user has not tapped any row yet; any other value is the adapter position of the
     * tapped row.
     */
    private int selectedPosition = -1;
    private final List<Language> languageValues;
    /**
     * Before any tap, this is set during binding for the active language, so it is only filled
     * once that row has been bound. After a tap, it holds the tapped row's language.
     */
    public Language selectedLanguage;
    private Context context;

    public LanguageSelectionAdapter(Context context, List<Language> items) {
        this.context = context;
        languageValues = items;

    }

    @Override
    public LanguageViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageViewHoder(v);
    }


    /**
     * Returns 0 for equal strings, -1 when s1 is "English (Default)", and plain String.compareTo
     * otherwise. For example, ("English (Default)", "French") gives -1, and ("French", "English
     * (Default)") gives a positive value from compareTo.
     */
    public int compare(String s1, String s2) {
        if (s1.equals(s2))
            return 0;
        if (s1.equals("English (Default)"))
            return -1;

        return s1.compareTo(s2);
    }


    @Override
    public void onBindViewHolder(final LanguageViewHoder holder, final int position) {
        final Language language = languageValues.get(position);
        String name = "";
        if (language.getName() != null) {
            name = language.getName();
        }
        List<String> stringArray = new ArrayList<>();
        int index = 0;
        while (index < name.length()) {
            if (name.equals("English (Default)")) {
                break;
            } else {
                index++;
            }
        }

        holder.languageName.setText(name);
        Log.d("FragLanguage", "languageName " + language.getName());
        // thumbnail(0.1f) shows a tenth-size load first, and en_flag is shown until the flag file
        // loads.
        File imageFile = CommonUtil.imagePath(language.getImage());
        GlideApp.with(context)
                .load(imageFile)
                .signature(EmenuApp.getSignature())
                .thumbnail(0.1f)
                .placeholder(R.drawable.en_flag)
                .fitCenter()
                .into(holder.languageFlag);

        if (selectedPosition == -1) { // nothing chosen by the user yet: check the active language

            if (EmenuApp.activeLanguage().equals(language.getG_code())) {
                holder.radioButton.setChecked(true);
                selectedLanguage = language;
                Log.d(TAG, "Selected Language : " + language);
            } else {
                holder.radioButton.setChecked(false);
            }
        } else if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        if (!holder.radioButton.isChecked()) {
            holder.languageName.setTypeface(CommonUtil.getTypeFace(context, "regular"));
            holder.languageName.setTextColor(context.getResources().getColor(R.color.greyish_brown));
        } else {
            holder.languageName.setTypeface(CommonUtil.getTypeFace(context, "medium"));
            holder.languageName.setTextColor(context.getResources().getColor(R.color.teal));
        }


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound.
                selectedPosition = position;
                notifyDataSetChanged(); /** will be select new item and will remove the old selected item **/

                selectedLanguage = languageValues.get(selectedPosition);

            }
        };

        holder.radioButton.setOnClickListener(onClickListener);
        holder.itemView.setOnClickListener(onClickListener);

        // Runs after the typeface and color above, so whatever the style map defines for these
        // views is applied on top of them.
        applyStyle(holder);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows no rows.
        return languageValues != null ? languageValues.size() : 0;
    }

    private void applyStyle(LanguageViewHoder holder) {

        IMTCSSStyleUtils styleUtil = new IMTCSSStyleUtils(context);

        styleUtil.applyStyle(holder.radioButton, IMTCSSStyle.RadioButtonSelection.toString(), EmenuApp.getInstance().getStyleMap());

        if (!holder.radioButton.isChecked()) {
            styleUtil.applyStyle(holder.languageName, IMTCSSStyle.LanguageName.toString(), EmenuApp.getInstance().getStyleMap());
        } else {
            styleUtil.applyStyle(holder.languageName, IMTCSSStyle.LanguageNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }
    }
}
