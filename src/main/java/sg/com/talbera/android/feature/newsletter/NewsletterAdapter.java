/*
 * Binds a list of Newsletter items to rows of the adapter_newsletter layout, using a single view
 * type. Each bound row sends taps on the whole row and on the download icon to the same listener,
 * with that row's item.
 */
package sg.com.talbera.android.feature.newsletter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.Newsletter;

import sg.com.talbera.android.R;

public final class NewsletterAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<NewsletterAdapter.ViewHolder> {
   
   /**
    * Read directly on every bind, so the caller must notify this adapter after changing the list;
    * NewsletterActivity passes its own list here.
    */
   private final List<Newsletter> items;
   
   private final Context context;
   
   private final Function1<Newsletter, Unit> downloadClickListener;
   
   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      Newsletter item = this.items.get(position);
      holder.bind(item, this.downloadClickListener);
      // The view reached by getTitle (id tvTitle) receives the newsletter's date, and the view
      // reached by getDate (id title) receives its title.
      holder.getTitle().setText(item.getDate());
      holder.getDate().setText(item.getTitle());
   }
   
   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_newsletter, parent, false);
      ViewHolder viewHolder = new ViewHolder(itemView);
      return viewHolder;
   }
   
   @Override
   public int getItemCount() {
      return this.items.size();
   }
   
   public NewsletterAdapter(List<Newsletter> items, Context context, Function1<? super Newsletter, Unit> downloadClickListener) {
      super();
      this.items = items;
      this.context = context;
      // The cast narrows the wildcard to the field's type, with no conversion at run time.
      this.downloadClickListener = (Function1<Newsletter, Unit>)downloadClickListener;
   }
   
   public static final class ViewHolder extends RecyclerView.ViewHolder {
     
      private final RelativeLayout containerView;
     
      private final TextView titleView;
     
      private final TextView dateView;
     
      private final ImageView downloadIcon;
      
      public final TextView getTitle() {
         return this.titleView;
      }
      
      public final TextView getDate() {
         return this.dateView;
      }
      
      
          private static final void onContainerClick(Function1 $clickListener, Newsletter $item, View it) {
        $clickListener.invoke($item);
    }

    private static final void onDownloadClick(Function1 $clickListener, Newsletter $item, View it) {
        $clickListener.invoke($item);
    }

    /**
     * Both handlers capture this item, replacing the ones left by whatever item the recycled
     * holder showed before.
     */
    public final void bind(Newsletter item, Function1<? super Newsletter, Unit> clickListener) {
        containerView.setOnClickListener((view) -> onContainerClick(clickListener, item, view));
        downloadIcon.setOnClickListener((view) -> onDownloadClick(clickListener, item, view));
    }
      
      /**
       * The field names and ids cross over: titleView is tvTitle, and dateView is title.
       */
      public ViewHolder(View itemView) {
         super(itemView);
         this.containerView = (RelativeLayout)itemView.findViewById(R.id.container);
         this.titleView = (TextView)itemView.findViewById(R.id.tvTitle);
         this.dateView = (TextView)itemView.findViewById(R.id.title);
         this.downloadIcon = (ImageView)itemView.findViewById(R.id.imgDownload);
      }
   }
}
