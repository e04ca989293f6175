/*
 * Shows a summary list for a customised dish, one RecyclerView row per LastPageModel entry. Each
 * row shows the entry's dish name, translated through TableTranslation when the active language is
 * not the default, a price taken from the one selected Sku, and one CustomisationOptionChildView
 * per chosen option, named through TableCustomisations. Row button presses are not handled here;
 * they are reported with the row position through CustomDialogSummaryInterface. Option-level
 * events go straight to the child interface passed into each child view.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.LastPageModel;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.ui.custom.CustomisationOptionChildView;

import java.util.ArrayList;
import java.util.List;

public class CustomDishDialogSummaryAdapter extends RecyclerView.Adapter<CustomDishDialogSummaryAdapter.CustomDishDialogSummaryViewHolder>{

    private CustomisationOptionChildView.CustomisationOptionChildInterface childInterface;
    private Context context;
    private List<Dish> dishList = new ArrayList<>();
    /**
     * Entries shown as rows; the caller's list is kept by reference, so the caller's later changes
     * appear once the adapter is refreshed.
     */
    private List<LastPageModel> lastPageModelList = new ArrayList<>();
    private TableCustomisations tableCustomisations;
    private CustomDialogSummaryInterface cusInterface;
    private TableTranslation tableTranslation;
    /**
     * The Sku whose price is printed on every row, whichever entry that row shows.
     */
    private Sku selectedSku;


    public CustomDishDialogSummaryAdapter(Context context, List<LastPageModel> lastPageModelList, TableCustomisations tableCustomisations, Sku selectedSku,final CustomDialogSummaryInterface cusInterface, CustomisationOptionChildView.CustomisationOptionChildInterface childInterface) {
        this.context = context;
        this.lastPageModelList = lastPageModelList;
        this.tableTranslation = tableTranslation;
        this.tableCustomisations = tableCustomisations;
        this.selectedSku = selectedSku;
        this.cusInterface = cusInterface;
        this.childInterface = childInterface;

        //database
        EmenuApp emenuApp = (EmenuApp)(context).getApplicationContext();
        // Translation table opened on the app database, which translatedDishName reads; the
        // context's application must be an EmenuApp or the cast above throws.
        tableTranslation = new TableTranslation(emenuApp.getDatabase());

    }

    @NonNull
    @Override
    public CustomDishDialogSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_custom_dish_dialog_summary,viewGroup,false);

        return new CustomDishDialogSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomDishDialogSummaryViewHolder customDishDialogSummaryViewHolder, final int i) {

        // The dish and the options both come from the entry at this position; the options list may
        // be null, which the option loop checks before use.
        Dish dish = lastPageModelList.get(i).getDishItem();
        List<Customisation_options> customisation_options = new ArrayList<>();
        customisation_options.clear();

        customisation_options = lastPageModelList.get(i).getListCustomisationOptions();

        // The edit link shows only when there are at least two entries; with a single entry it is
        // hidden.
        if(lastPageModelList.size()>1){
            (customDishDialogSummaryViewHolder).tvEditItem.setVisibility(View.VISIBLE);
        }else{
            (customDishDialogSummaryViewHolder).tvEditItem.setVisibility(View.GONE);
        }

        //quantity
        if (i == 0) {
            // Row 0 offers only the add button and every later row offers only the remove button,
            // so with three entries row 0 adds and rows 1 and 2 each report their own removal.
            customDishDialogSummaryViewHolder.addImgButt.setVisibility(View.VISIBLE);
            customDishDialogSummaryViewHolder.removeImgButt.setVisibility(View.GONE);
        } else {
            customDishDialogSummaryViewHolder.addImgButt.setVisibility(View.GONE);
            customDishDialogSummaryViewHolder.removeImgButt.setVisibility(View.VISIBLE);
        }

        (customDishDialogSummaryViewHolder).linearListCustOptions.removeAllViews();


        //set dish name
        String dishName = translatedDishName(dish);
        (customDishDialogSummaryViewHolder).tvDishName.setText(dishName);

        //set dish price
        if(EmenuApp.getCurrencyType().equals("Rp")){
            (customDishDialogSummaryViewHolder).tvDishPrice.setText(
                    CommonUtil.getRupiah(String.valueOf(
                            selectedSku.getPrice())
                            , false));
        }else{
            (customDishDialogSummaryViewHolder).tvDishPrice.setText(
                    CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(selectedSku.getPrice()))
            );
        }

        //set custom options
        if(customisation_options != null && customisation_options.size() != 0){
            // Rows are recycled, so the option views were cleared just above; without that, a
            // reused row would keep the previous entry's options and then append these.
            for(int x = 0; x < customisation_options.size(); x++){

                // Each child view gets row index i and option index x, so callbacks through
                // childInterface can tell which entry and which option were touched; the third
                // option of row 1 gets (1, 2).
                Customisation_options customisation_options1 = customisation_options.get(x);

                // The customisation is looked up by the option's customization id; a null record,
                // or one without an id, falls back to the name Cust-Default.
                Customisations customisations = tableCustomisations.getCustomisatonsByCustId(customisation_options1.getCustomization_id());

                String custName = "";
                if(customisations != null && customisations.getCustomization_id() != null){
                    custName = customisations.getCustomisation_name();
                }else{
                    custName = "Cust-Default";
                }

                // The resolved name is written onto the option object itself, so the entry keeps
                // it after this bind.
                customisation_options1.setCustomization_name(custName);

                (customDishDialogSummaryViewHolder).linearListCustOptions.addView(
                        new CustomisationOptionChildView(
                                context,
                                null,
                                i,
                                x,
                                customisation_options1,
                                customisations,
                                childInterface
                        )
                );
            }

        }

        // On every bind, the dish's selected options are replaced with this entry's list, and that
        // list may be null.
        dish.setSelectedCustomisationOption(customisation_options);



        // The listeners capture the position at bind time and only call the interface; the list
        // itself is not changed in this class.
        customDishDialogSummaryViewHolder.addImgButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusInterface.addMainDishSummary(i);
            }
        });

        customDishDialogSummaryViewHolder.removeImgButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusInterface.removeMainDishSummary(i);
            }
        });

        customDishDialogSummaryViewHolder.tvEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit passes the entry object itself, together with its position.
                cusInterface.editMainDishSummary(i, lastPageModelList.get(i));
            }
        });



    }

    @Override
    public int getItemCount() {
        return lastPageModelList.size();
    }

    /**
     * Holds the views of adapter_custom_dish_dialog_summary; each lookup assumes the id exists
     * with the cast type.
     */
    class CustomDishDialogSummaryViewHolder extends RecyclerView.ViewHolder{

        private TextView tvDishName,tvDishPrice,tvQuantity;
        private ImageButton addImgButt,removeImgButt;
        private LinearLayout linearQuantity;
        private TextView tvEditItem;

        private LinearLayout linearListCustOptions;

        public CustomDishDialogSummaryViewHolder(View view){
            super(view);

            tvDishName = (TextView)view.findViewById(R.id.adapt_custdish_summary_dish_name);
            tvDishPrice = (TextView)view.findViewById(R.id.adapt_custdish_summary_dish_price);

            //quantity
            tvQuantity = (TextView)view.findViewById(R.id.tv_quantity);
            removeImgButt = (ImageButton)view.findViewById(R.id.btnMinus);
            linearQuantity = (LinearLayout)view.findViewById(R.id.rlQuantity);
            addImgButt = (ImageButton)view.findViewById(R.id.btnPlus);

            tvEditItem = (TextView)view.findViewById(R.id.adapt_custdish_summary_tv_edit);

            linearListCustOptions = (LinearLayout)view.findViewById(R.id.adapt_custdish_summary_linear_custOptions);

            // The quantity text is hidden on every row, so only the plus or minus button of the
            // quantity control is visible.
            tvQuantity.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the dish's own name when the active language is the default. Otherwise it reads the
     * name column of dishes for the dish id in the active language, and falls back to the dish's
     * own name when that gives null or an empty string.
     */
    public String translatedDishName(Dish dish){

        if(EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())){
            return dish.getDish_name();
        }else{
            String name = tableTranslation.translation(dish.getDish_id(),"dishes","name",EmenuApp.activeLanguage());
            if(name == null || name.isEmpty()){
                return dish.getDish_name();
            }else{
                return name;
            }
        }

    }

    /**
     * Callbacks for the row buttons; each receives the adapter position of the row whose button
     * was pressed.
     */
    public interface CustomDialogSummaryInterface{
        void addMainDishSummary(int position);
        void removeMainDishSummary(int position);
        void editMainDishSummary(int position, LastPageModel lastPageModel);
    }

}
