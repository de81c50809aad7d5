/*
 * Binds a shared list of images to RecyclerView tiles, plus a trailing add tile while
 * showAddButton is on and the list is below maxCount. Each ImageViewHolder reports image and
 * delete taps by position to the adapter, which edits items, notifies RecyclerView and then calls
 * ImageChangeListener. Tile height comes from a static field that is read when holders are
 * created, so setItemHeight must be called before the first holder is built.
 */
package app.imageshow.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.imageshowpicker.ImageLoaderInterface;

import java.util.List;

/** 生成图片预览子项 */
public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.ImageViewHolder>
    implements ImageShowListener {

  public Context context;

  public boolean showDelete; // 是否显示删除

  /**
   * This is the caller's list itself, not a copy, so deletions made here change it for the caller
   * too.
   */
  public List<ImageItem> items; // 图片集合

  public int addIconRes;

  public ImageLoaderInterface imageLoader;

  public int maxCount; // 最大显示图片数

  public boolean showAddButton = true;

  public int delIconRes; // 删除图标

  public ImageChangeListener listener;

  public boolean animateRemove;

  public void setAnimateRemove(boolean animateRemove) {
    this.animateRemove = animateRemove;
  }

  public void setShowDelete(boolean showDelete) {
    this.showDelete = showDelete;
    notifyDataSetChanged();
  }

  public void setDelIconRes(int delIconRes) {
    this.delIconRes = delIconRes;
  }

  /**
   * Static, so every adapter shares one height; setting it from any instance affects all holders
   * created afterwards.
   */
  public static int itemHeight; // 每个图片选择框的高度

  public void setItemHeight(int itemHeight) {
    this.itemHeight = itemHeight;
  }

  public static int getItemHeight() {
    return itemHeight;
  }

  public ImageShowAdapter(
      int maxCount,
      Context context,
      List<ImageItem> items,
      ImageLoaderInterface imageLoader,
      ImageChangeListener listener) {
    this.maxCount = maxCount;
    this.context = context;
    this.items = items;
    this.imageLoader = imageLoader;
    this.listener = listener;
  }

  public void setAddIconRes(int addIconRes) {
    this.addIconRes = addIconRes;
  }

  @Override
  public int getItemCount() {
    if (showAddButton) {
      // maxCount 9 with 3 items gives 4 rows, the last being the add tile; 9 items give 9 rows.
      return items.size() < maxCount ? items.size() + 1 : items.size();
    }
    return items.size();
  }

  @Override
  public void onBindViewHolder(ImageViewHolder holder, int pos) {
    // Row items.size() is one past the last image, so only the add tile lands there.
    if (items.size() == 0 || items.size() == pos) { // 添加按钮界面
      imageLoader.displayImage(context, addIconRes, holder.imageView);
      holder.deleteView.setVisibility(View.GONE);
    } else {
      // A null or empty URL falls back to the item's resource id.
      if (items.get(pos).getUrl() == null || "".equals(items.get(pos).getUrl())) {
          imageLoader.displayImage(context, items.get(pos).getResId(), holder.imageView);
      } else {
          imageLoader.displayImage(context, items.get(pos).getUrl(), holder.imageView);
      }

      if (showDelete) {
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setImageResource(delIconRes);
      } else {
        holder.deleteView.setVisibility(View.GONE);
      }
    }
  }

  /** 删除事件监听器 */
  @Override
  public void onItemDelete(int pos) {
    items.remove(pos); // 删除选择框列表中对应的元素
    // With animation only the affected rows are notified; otherwise every row rebinds.
    if (animateRemove) {
      notifyItemRemoved(pos); // 通知删除
      // A full list had no add tile; it comes back as a row of its own.
      if (showAddButton && items.size() == maxCount - 1) {
        notifyItemInserted(items.size());
      }
      // A null last entry gets its row redrawn; failing that, a single remaining item redraws row
      // 0.
      if (items.size() - 1 >= 0 && items.get(items.size() - 1) == null) {
        notifyItemChanged(items.size() - 1); // 通知附加项更新
      } else if (items.size() - 1 == 0) {
        notifyItemChanged(0);
      }
    } else {
      notifyDataSetChanged();
    }

    // Reports free slots after removal: maxCount 9 with 4 items left reports 5.
    listener.onItemDeleted(pos, maxCount - items.size());
  }

  @Override
  public void onItemClick(int pos) {

    if (pos == items.size()) { // 点击的是添加项
      if (listener != null) {
        // The add tile sits at items.size(), so this is maxCount - size - 1: 9 and 3 items give 5.
        listener.onAddClick(maxCount - pos - 1); // 剩余需要图片数量position
      }
    } else {
      if (listener != null) {
        // Below maxCount the count is maxCount - size - 1, so 9 and 5 items give 3; otherwise it
        // is 0 when index maxCount - 1 holds a non-null entry, else 1.
        int lockCount = 1;
        if (maxCount > items.size()) {
          lockCount = maxCount - items.size() - 1;
        } else if (items.get(maxCount - 1) != null) {
          lockCount = 0;
        }
        listener.onPreview(items, pos, lockCount);
      }
    }
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Both views are built in code; the badge is added second so the FrameLayout draws it above
    // the image.
    FrameLayout contentView =
        (FrameLayout) LayoutInflater.from(context).inflate(R.layout.imgage_show_item, parent, false);
    ImageViewHolder holder = new ImageViewHolder(contentView, imageLoader, this);
    contentView.addView(holder.imageView);
    contentView.addView(holder.deleteView);
    return holder;
  }

  public void setShowAddButton(boolean showAddButton) {
    this.showAddButton = showAddButton;
    notifyDataSetChanged();
  }

  /**
   * Holds one tile's image and delete views and forwards their clicks as positions to its
   * listener, which is the adapter here.
   */
  public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView imageView;
    public ImageView deleteView;

    public ImageShowListener listener;

    public ImageViewHolder(View itemView, ImageLoaderInterface imageLoader, ImageShowListener listener) {
      super(itemView);

      this.listener = listener;

      // The loader creates the view, so it must return an ImageView for this cast to hold.
      imageView = (ImageView) imageLoader.createImageView(itemView.getContext());
      imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT, ImageShowAdapter.getItemHeight());
      // Margins and padding here are raw pixels, not dp.
      params.setMargins(10, 10, 10, 10);
      imageView.setLayoutParams(params);
      imageView.setId(R.id.iv_image_show_picker_pic);
      imageView.setOnClickListener(this);

      deleteView = new ImageView(itemView.getContext());
      FrameLayout.LayoutParams deleteParams =
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      deleteParams.gravity = Gravity.END | Gravity.TOP;
      deleteView.setPadding(5, 5, 5, 5);
      deleteView.setLayoutParams(deleteParams);
      deleteView.setId(R.id.iv_image_show_picker_del);
      deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Both views share this listener and are told apart by id. The position is read at click
      // time; a row already removed has none and ignores the tap.
      int pos = getBindingAdapterPosition();
      if (pos == RecyclerView.NO_POSITION) return;
      switch (v.getId()) {
        case R.id.iv_image_show_picker_pic:
          listener.onItemClick(pos);
          break;
        case R.id.iv_image_show_picker_del:
          listener.onItemDelete(pos);
          break;
        default:
          break;
      }
    }
  }
}
