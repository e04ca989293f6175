/*
 * Lists the customisation options chosen for one dish as rows, each with a name, a line quantity,
 * a price and plus/minus buttons. Binding a row resolves its customisation name through
 * TableCustomisations, stores that name on the option, and sets the dish's selected options to the
 * adapter's whole current list. The count shown is the public itemQuantity times the option's
 * selected quantity, with 0 counted as 1, and the price is that count times the option price. The
 * plus/minus buttons only report the row position through CustomDialogLastPageInterface; no
 * quantity is changed in this class.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

public class CustomisationDialogLastPageAdapter extends RecyclerView.Adapter<CustomisationDialogLastPageAdapter.CustDialogLastPageViewHolder> {

    /**
     * When true, getItemCount reports a single row whatever the list holds; it starts false.
     */
    private boolean isMainItem = false;
    private Context context;
    private List<Customisation_options> listCustomisationOptions = new ArrayList<>();
    private TableCustomisations tableCustomisations;
    private Dish dish;

    private TableTranslation tableTranslation;

    /**
     * custName holds the name resolved for the row bound most recently, since every bind
     * overwrites it.
     */
    private String custName,dishName,dishPrice;
    /**
     * Multiplier applied to every row's count and price; it is read at each bind and defaults to
     * 1.
     */
    public int itemQuantity = 1;
    /**
     * Shared by all rows: each bind sets it to that row's product, the plus/minus clicks step it,
     * and it is only written to the log.
     */
    private int itemQtyTemp = 1;

    private CustomDialogLastPageInterface dialogLastPageInterface;

    public CustomisationDialogLastPageAdapter(Context context, List<Customisation_options> listCustomisationOptions, Dish dish,
                                              TableCustomisations tableCustomisations,
                                              final CustomDialogLastPageInterface dialogLastPageInterface) {
        this.context = context;
        this.listCustomisationOptions = listCustomisationOptions;
        this.tableCustomisations = tableCustomisations;
        this.dish = dish;
        this.dialogLastPageInterface = dialogLastPageInterface;

        EmenuApp emenuApp = (EmenuApp)(context).getApplicationContext();
        tableTranslation = new TableTranslation(emenuApp.getDatabase());
    }

    /**
     * Replaces the list reference only; the rows change once the adapter is refreshed.
     */
    public void setListCustomisationOptions(List<Customisation_options> listCustomisationOptions) {
        this.listCustomisationOptions = listCustomisationOptions;
    }

    public List<Customisation_options> getListCustomisationOptions() {
        return this.listCustomisationOptions;
    }

    @NonNull
    @Override
    public CustDialogLastPageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_dialog_last_page, viewGroup, false);
        CustDialogLastPageViewHolder custDialogLastPageViewHolder = new CustDialogLastPageViewHolder(view);
        return custDialogLastPageViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustDialogLastPageViewHolder custDialogLastPageViewHolder, final int i) {

        final Customisation_options co = listCustomisationOptions.get(i);

        Customisations customisations = tableCustomisations.getCustomisatonsByCustId(co.getCustomization_id());

        // A selected quantity of 0 counts as 1 for the name suffix and the price: with
        // itemQuantity 2, quantity 0 gives x2 and quantity 3 gives x6.
        int size = co.getSelectedQuantity();
        if (size == 0) {
            size = 1;
        }

        // A temporary Dish carrying the option's name and dish id, so translatedDishName can look
        // up a translation and fall back to the option name.
        Dish dishL = new Dish();


        if (customisations != null && customisations.getCustomization_id() != null)
            this.custName = customisations.getCustomisation_name();
        else {
            this.custName = "Cust-Default";
        }

        // The resolved name, or Cust-Default when the customisation is missing or has no id, is
        // written back onto the option.
        co.setCustomization_name(custName);

        // Every bind sets the dish's selected options to this adapter's whole list, so the dish
        // follows whichever list was set last.
        this.dish.setSelectedCustomisationOption(this.listCustomisationOptions);

        dishL.setDish_name(co.getOptions_name());

        dishL.setDish_id(co.getDish_id());

        //price
        String quantity = "";
        String price = "";
        String translatedName = translatedDishName(dishL);


        // The x suffix stays empty when the product is not positive, for example when itemQuantity
        // is 0.
        if (itemQuantity * size > 0)
            quantity = " x" + (itemQuantity * size);

        int tLquantity = itemQuantity * size;

        itemQtyTemp = size*itemQuantity;

        // The price is the line count times the option price, so x6 at 1.5 gives 9.0 before
        // formatting; a null, zero or negative option price shows as "-".
        if (co.getOption_price() != null && co.getOption_price() > 0.0) {
            price = CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(tLquantity * co.getOption_price()));
        } else {
            price = "-";

        }

        custDialogLastPageViewHolder.dishName.setText(translatedName + " " + quantity);

        // The quantity box shows the raw selected quantity, so it reads 0 while the name line
        // counts that as 1.
        custDialogLastPageViewHolder.quantityTv.setText(String.valueOf(co.getSelectedQuantity()));

        // Plus always reports its position, while minus reports it only while the option's
        // selected quantity is above 0, so a minus press at 0 does nothing.
        custDialogLastPageViewHolder.addImgButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LASTPAGEAD",String.valueOf(itemQtyTemp));
                itemQtyTemp = itemQtyTemp+1;
                dialogLastPageInterface.addQuantityOption(i);
            }
        });

        custDialogLastPageViewHolder.removeImgButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LASTPAGEAD",String.valueOf(itemQtyTemp));

                if(co.getSelectedQuantity() > 0){
                    itemQtyTemp = itemQtyTemp-1;
                    dialogLastPageInterface.removeQuantityOption(i);
                }
            }
        });


        // these merchants show option prices in rupiah format
        if (EmenuApp.getMerchantKey().equals("5a8250c3e0510") || EmenuApp.getMerchantKey().equals("5d0b149389515")) {
            // "-" is shown as is, so only formatted prices go through the rupiah conversion.
            if(price.equals("-")){
                custDialogLastPageViewHolder.dishPrice.setText(price);
            }else{
                custDialogLastPageViewHolder.dishPrice.setText(CommonUtil.getRupiah(price, true));
            }

        } else {
            custDialogLastPageViewHolder.dishPrice.setText(price);
        }

    }

    @Override
    public int getItemCount() {

        // With isMainItem false the count is the list size, or 0 for a null or empty list.
        if (!isMainItem) {
            if (listCustomisationOptions == null || listCustomisationOptions.size() == 0) {
                return 0;
            }
            return listCustomisationOptions.size();
        } else {
            return 1;
        }
    }

    /**
     * Holds the views of adapter_dialog_last_page; each lookup assumes the id exists with the cast
     * type.
     */
    class CustDialogLastPageViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linMain;
        private TextView dishName, dishPrice;
        private TextView quantityTv;
        private TextView textView10;
        private ImageButton addImgButt,removeImgButt;
        private LinearLayout addLin,removeLin,quantityLin;

        public CustDialogLastPageViewHolder(View view) {
            super(view);

            linMain = (LinearLayout) view.findViewById(R.id.adapt_custdialog_lastpage_linear_main);
            dishName = (TextView) view.findViewById(R.id.adapt_custdialog_lastpage_dish_name);
            dishPrice = (TextView) view.findViewById(R.id.adapt_custdialog_lastpage_dish_price);
            quantityLin = (LinearLayout)view.findViewById(R.id.rlQuantity);

            textView10 = (TextView)view.findViewById(R.id.textView10);
            removeLin = (LinearLayout) view.findViewById(R.id.ll_Minus);

            addLin = (LinearLayout) view.findViewById(R.id.ll_Plus);

            quantityTv = (TextView) view.findViewById(R.id.tv_quantity);

            removeImgButt = (ImageButton)view.findViewById(R.id.btnMinus);
            addImgButt = (ImageButton)view.findViewById(R.id.btnPlus);
        }
    }

    /**
     * Same lookup as in CustomDishDialogSummaryAdapter: the plain name is used in the default
     * language, otherwise the dishes name translation for the id, with a fallback to the plain
     * name when that is null or empty.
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
     * Callbacks for the plus and minus buttons, each given the adapter position of the row.
     */
    public interface CustomDialogLastPageInterface{
        void addQuantityOption(int position);
        void removeQuantityOption(int position);
    }
}
