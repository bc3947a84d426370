/*
 * Builds the drawer's rows from two resource arrays, icons and titles, read at the row's position.
 * The row count comes from the icon array alone. A row tap reports its position to the listener
 * set through callAdaptNavMenuInterface, and row 0 shows its icon with its title hidden.
 */
package com.valnenor.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenor.R;

public class AdapterNavMenu extends RecyclerView.Adapter<AdapterNavMenu.AdaptNavMenuViewHolder>{

    private Context context;
    /**
     * Both arrays are loaded once in the constructor and kept for the adapter's life; each row
     * reads the title array at the same index as the icon array.
     */
    private TypedArray nav_menu_img_array;
    private TypedArray nav_menu_title_array;
    public AdaptNavMenuInterface adaptNavMenuInterface;
    public AdapterNavMenu(Context context) {
        this.context=context;
        nav_menu_img_array=context.getResources().obtainTypedArray(R.array.nav_menu_img_array);
        nav_menu_title_array=context.getResources().obtainTypedArray(R.array.nav_menu_title_array);
    }

    public class AdaptNavMenuViewHolder extends RecyclerView.ViewHolder{
        private ImageView           nav_menu_item_img_view;
        private TextView            nav_menu_item_name_txt_view;
        public AdaptNavMenuViewHolder(View itemView) {
            super(itemView);
            nav_menu_item_img_view=(ImageView)itemView.findViewById(R.id.nav_menu_item_img_view);
            nav_menu_item_name_txt_view=(TextView)itemView.findViewById(R.id.nav_menu_item_name_txt_view);
        }
    }

    @Override
    public AdaptNavMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdaptNavMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_nav_menu,parent,false));
    }

    @Override
    public void onBindViewHolder(AdaptNavMenuViewHolder holder, int position) {
        try{
            // Visibility is set in both branches because recycled holders keep the state of the
            // row they showed last.
            if (position==0){
                holder.nav_menu_item_name_txt_view.setVisibility(View.GONE);
            }else{
                holder.nav_menu_item_name_txt_view.setVisibility(View.VISIBLE);
            }
            holder.nav_menu_item_img_view.setImageDrawable(nav_menu_img_array.getDrawable(position));
            holder.nav_menu_item_name_txt_view.setText(nav_menu_title_array.getText(position).toString());

            // The listener is built on each bind and captures the position passed in; with no
            // listener registered, taps are ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adaptNavMenuInterface!=null){
                        adaptNavMenuInterface.AdaptNavMenuInterfaceSelPos(position);
                    }
                }
            });

        }catch (Exception e){
            // A failure mid-bind is only logged, so the row can be left partly filled.
            Log.e("Exception",""+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return nav_menu_img_array.length();
    }

    public void callAdaptNavMenuInterface(AdaptNavMenuInterface adaptNavMenuInterface){
        this.adaptNavMenuInterface=adaptNavMenuInterface;
    }

    public interface AdaptNavMenuInterface{
        public void AdaptNavMenuInterfaceSelPos(int pos);
    }
}
