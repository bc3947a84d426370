/*
 * Binds a list of ProdList items to grid cells: the first product image loaded through Glide,
 * name, price, due price, serial number and an out-of-stock label. A tap opens ProdDetActivity
 * with the tapped item as the serialized "prod_det" extra. The screen's metrics are read once in
 * the constructor and give every cell the same height. callUpdateProductList swaps in a new list
 * and redraws all cells.
 */
package com.valnenor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnenor.Activity.ProdDetActivity;
import com.valnenor.R;
import com.valnenor.ReqModules.ProdListResp.ProdList;

import java.util.List;

public class AdapterProdItem extends RecyclerView.Adapter<AdapterProdItem.AdaptProdItemViewHolder> {

    private Context context;
    private List<ProdList> productList;
    private TypedArray products_img_array;
    /**
     * Filled in the constructor; it holds the screen's pixel size, which sets every cell's height.
     */
    private DisplayMetrics displayMetrics =new DisplayMetrics();
    public AdapterProdItem(Context context, List<ProdList> productList) {
        this.context=context;
        this.productList=productList;
        products_img_array=context.getResources().obtainTypedArray(R.array.products_img_array);
        ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public class AdaptProdItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView           prod_item_img_view;
        private TextView            prod_item_out_err_tv;
        private TextView            prod_item_name_tv;
        private TextView            prod_item_price_tv;
        private TextView            prod_item_due_price_tv;
        private TextView            prod_item_sno_tv;

        public AdaptProdItemViewHolder(View itemView) {
            super(itemView);
            // Height is H/2 - (H/3)/4 in integer steps, about 5/12 of the screen. For H = 1920:
            // 960 - 640/4 = 960 - 160 = 800 pixels.
            itemView.getLayoutParams().height=(displayMetrics.heightPixels)/2-((((displayMetrics.heightPixels)/3)/4));

            prod_item_img_view=(ImageView)itemView.findViewById(R.id.prod_item_img_view);
            prod_item_out_err_tv=(TextView)itemView.findViewById(R.id.prod_item_out_err_tv);
            prod_item_name_tv=(TextView)itemView.findViewById(R.id.prod_item_name_tv);
            prod_item_price_tv=(TextView)itemView.findViewById(R.id.prod_item_price_tv);
            prod_item_due_price_tv=(TextView)itemView.findViewById(R.id.prod_item_due_price_tv);
            prod_item_sno_tv=(TextView)itemView.findViewById(R.id.prod_item_sno_tv);
        }
    }

    @Override
    public AdaptProdItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdaptProdItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_prod_item_lay,parent,false));
    }

    @Override
    public void onBindViewHolder(AdaptProdItemViewHolder holder, int position) {
        try{
            // Only the first image is shown, with a doubled "public/public" path segment collapsed
            // to "public". With an empty image list Glide loads null, which clears the image.
            String img_url=productList.get(position).getProductImages().isEmpty()?null:productList.get(position).getProductImages().get(0).getProductImage().replace("public/public","public");
            Glide.with(context)
                    .load(img_url)
                    .centerCrop()
                    .into(holder.prod_item_img_view);
            holder.prod_item_name_tv.setText(productList.get(position).getProductName());
            // A price of 250 shows as "Rs. 250.00"; a null price throws here and the rest of the
            // row stays as it was.
            holder.prod_item_price_tv.setText("Rs. "+productList.get(position).getProductPrice().toString()+".00");
            holder.prod_item_due_price_tv.setText("Due Rs. "+productList.get(position).getDuePrice().toString()+".00");
            holder.prod_item_sno_tv.setText(productList.get(position).getProductSerialNo());

            // Status 1 hides the label, and any other status value shows it.
            if (productList.get(position).getStatus()==1){
                holder.prod_item_out_err_tv.setVisibility(View.GONE);
            }else{
                holder.prod_item_out_err_tv.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener((v)->{
                // Uses the position captured at bind time, so it opens the product that was bound
                // to this row.
                context.startActivity(new Intent(context,ProdDetActivity.class).putExtra("prod_det",productList.get(position)));
            });

        }catch(Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public void callUpdateProductList(List<ProdList> productList){
        // The old list is emptied before the reference moves. If the same list object is passed in
        // again, clear empties it first and the grid ends up with no items.
        this.productList.clear();
        this.productList=productList;
        // Every cell is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
