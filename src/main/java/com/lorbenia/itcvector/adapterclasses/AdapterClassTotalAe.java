package com.lorbenia.itcvector.adapterclasses;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbenia.itcvector.R;
import com.lorbenia.itcvector.dashBoardData;

import java.util.List;

/**
 * Table with a header at row 0 and data row i from dashBoardDataList entry i-1. Each row has its
 * own horizontal scroll view, and scrolling one row moves all the others to the same offset.
 */
public class AdapterClassTotalAe extends RecyclerView.Adapter<AdapterClassTotalAe.MyViewHolder> {
    final String TAG="adapterclasstotalae";

    RecyclerView mRecyclerView;
    /**
     * NO_POSITION means no sync is running. Otherwise it holds the row whose offset is being
     * copied to the others.
     */
    int scrollingPosition=RecyclerView.NO_POSITION;
    Context context;
    List<dashBoardData> dashBoardDataList;

    public AdapterClassTotalAe(Context context, List<dashBoardData> dashBoardDataList) {
        this.context = context;
        this.dashBoardDataList=dashBoardDataList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView brandType,tl1,tl2,tl3,tl4,tl5,total;
        HorizontalScrollView scrollView;
        // The offset the row's listener last saw, and that listener, dropped when the holder is
        // bound again.
        int lastX;
        ViewTreeObserver.OnScrollChangedListener scrollListener;
        public MyViewHolder(View view) {
            super(view);
            brandType= view.findViewById(R.id.no_of_stores);
            tl1 =  view.findViewById(R.id.tl_1);
            tl2 =  view.findViewById(R.id.tl_2);
            tl3 =  view.findViewById(R.id.tl_3);
            tl4 =  view.findViewById(R.id.tl_4);
            tl5 =  view.findViewById(R.id.tl_5);
            total =  view.findViewById(R.id.total);
            scrollView = view.findViewById(R.id.horizontal_scroll_ae_total);
        }
    }

    @Override
    public AdapterClassTotalAe.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(R.layout.single_row_ae_dashboard_total, parent, false);

        return new AdapterClassTotalAe.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //onScrollChanged will be called on scrolling all its views
        mRecyclerView.getViewTreeObserver().removeOnScrollChangedListener(holder.scrollListener);
        holder.scrollView.getViewTreeObserver().addOnScrollChangedListener(holder.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // While a sync is running, further scroll events are ignored, so only one row
                // drives the others at a time.
                if (scrollingPosition != RecyclerView.NO_POSITION)
                {Log.i("recycler","neglecting position"+position); return;}
                //in a recyclerView only one view is scrolled at once so changing all other at once
                int scrollX=holder.scrollView.getScrollX();
                // Every row's listener hears every scroll in the window: only a row whose offset
                // differs from the one its listener last saw has moved and may drive the others.
                if (scrollX == holder.lastX) return;
                holder.lastX = scrollX;
                // Records the source row so that scroll() leaves it alone.
                scrollingPosition=position;
                scroll(scrollX);
            }
        });
        // The header row gets column titles and tap-to-call listeners, while data rows get counts.
        // Its own view type keeps its holder, with those listeners, off the data rows.
        if(position==0){
            holder.tl1.setText("Alex");
            holder.tl2.setText("Blake");
            holder.tl3.setText("Casey");
            holder.tl4.setText("Dana");
            holder.tl5.setText("Evan");
            holder.total.setText("Total");
            //empty
            holder.brandType.setText("");
            holder.tl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeCall("5550100000");
                }
            });
            holder.tl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeCall("5550100001");
                }
            });
            holder.tl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeCall("5550100002");
                }
            });
            holder.tl4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeCall("5550100003");
                }
            });
            holder.tl5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeCall("5550100004");
                }
            });
        }
        else {
            // Adding to an empty string makes the number a String. setText(int) would treat it as
            // a string resource id instead.
            holder.tl1.setText(""+dashBoardDataList.get(position-1).getNo1());
            holder.tl2.setText(""+dashBoardDataList.get(position-1).getNo2());
            holder.tl3.setText(""+dashBoardDataList.get(position-1).getNo3());
            holder.tl4.setText(""+dashBoardDataList.get(position-1).getNo4());
            holder.tl5.setText(""+dashBoardDataList.get(position-1).getNo5());
            holder.total.setText(""+dashBoardDataList.get(position-1).getTotal());
        }

        // The label depends only on the row position, not on the data.
        if(position==2)
            holder.brandType.setText("PL");
        else if(position==3)
            holder.brandType.setText("AC");
        else if(position==4)
            holder.brandType.setText("TT");
        else if(position==5)
            holder.brandType.setText("ED");
        else if(position==6)
            holder.brandType.setText("BR @ 6");
        else if(position==7)
            holder.brandType.setText("BR @ 7");
        else if(position==8)
            holder.brandType.setText("BR @ 8");
        else if(position==9)
            holder.brandType.setText("FL @ 7");
        else if(position==10)
            holder.brandType.setText("FL @ 8");
        else if(position==11)
            holder.brandType.setText("FL @ 9");
        else
            holder.brandType.setText("");


    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return dashBoardDataList.size()+1;
    }

    /**
     * Copies the offset to every laid-out row except the source, as the offset their listeners
     * last saw. It then clears scrollingPosition so the next scroll is accepted.
     */
    public void scroll(int scrollX) {
        // Before attachment there is no RecyclerView to search. The flag is still cleared so later
        // scrolls are not ignored forever.
        if(mRecyclerView==null)
        {
            Log.i("recyclerView","null view");
            scrollingPosition=RecyclerView.NO_POSITION;
            return;
        }
        Log.i("recyclerView","changing position="+scrollingPosition);
        for (int i = 0; i < getItemCount(); i++) {
            if (i == scrollingPosition)
                continue;
            //rows that are not laid out have no view holder
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder == null)
                continue;
            HorizontalScrollView scrollView = viewHolder.itemView.findViewById(R.id.horizontal_scroll_ae_total);
            scrollView.setScrollX(scrollX);
            ((MyViewHolder) viewHolder).lastX = scrollView.getScrollX();
        }
        scrollingPosition=RecyclerView.NO_POSITION;//now it can take next view input
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that scroll() can look up holders with findViewHolderForAdapterPosition.
        mRecyclerView = recyclerView;
    }

    /**
     * ACTION_CALL dials directly and needs the CALL_PHONE permission. Without it, startActivity
     * throws SecurityException, and the user sees a toast instead.
     */
    private void makeCall(String mobileNo) {
        Intent intent=new Intent(Intent.ACTION_CALL);
        // Required because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:"+mobileNo));
        try {
            context.startActivity(intent);
        }catch (SecurityException se){
            Toast.makeText(context,"Please Enable Call Permission",Toast.LENGTH_SHORT).show();
            se.printStackTrace();
            Log.i(TAG,"exception ="+se.toString());
        }
    }

}
