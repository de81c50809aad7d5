package com.talrozo.medical.widget.imageshowpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrozo.medical.R;

import java.util.ArrayList;
import java.util.List;

import app.imageshow.adapter.DensityUtils;
import app.imageshow.adapter.ImageChangeListener;
import app.imageshow.adapter.ImageItem;
import app.imageshow.adapter.ImageShowAdapter;

/**
 * 图片选择展示控件：网格显示已选图片（可删除），未满时末尾显示添加按钮。
 * XML 属性见 attrs_image_show_picker.xml；设置好加载器和监听后调用 show()。
 */
public class ImageShowPickerView extends FrameLayout {

    public RecyclerView recyclerView;
    public ImageShowAdapter adapter;
    public List<ImageItem> dataList = new ArrayList<>();

    public ImageLoaderInterface imageLoaderInterface;
    public ImageChangeListener pickerListener;

    public int maxNum;          // 最多图片数
    public int oneLineShowNum;  // 每行图片数
    public int picSize;         // 图片高度 px
    public boolean showDel;     // 是否显示删除按钮
    public boolean showAnim;    // 删除时是否动画
    public int addLabel;        // 添加按钮图标
    public int delLabel;        // 删除按钮图标

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageShowPickerView);
        maxNum = array.getInt(R.styleable.ImageShowPickerView_isp_max_num, 9);
        oneLineShowNum = array.getInt(R.styleable.ImageShowPickerView_isp_one_line_show_num, 4);
        picSize = array.getDimensionPixelSize(R.styleable.ImageShowPickerView_isp_pic_size,
                DensityUtils.getInstance().dpToPx(context, 80));
        showDel = array.getBoolean(R.styleable.ImageShowPickerView_isp_show_del, true);
        addLabel = array.getResourceId(R.styleable.ImageShowPickerView_isp_add_label, R.drawable.image_show_picker_add);
        delLabel = array.getResourceId(R.styleable.ImageShowPickerView_isp_del_label, R.drawable.image_show_picker_del);
        array.recycle();

        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface) {
        this.imageLoaderInterface = imageLoaderInterface;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setPickerListener(ImageChangeListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * 按当前设置创建网格和适配器
     */
    public void show() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), oneLineShowNum));
        adapter = new ImageShowAdapter(maxNum, getContext(), dataList, imageLoaderInterface, pickerListener);
        adapter.setAddIconRes(addLabel);
        adapter.setDelIconRes(delLabel);
        adapter.setItemHeight(picSize);
        adapter.setAnimateRemove(showAnim);
        adapter.setShowDelete(showDel);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 追加图片，超出最多图片数的部分不加
     */
    public void addData(List<ImageItem> items) {
        for (ImageItem item : items) {
            if (dataList.size() >= maxNum) {
                break;
            }
            dataList.add(item);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public List<ImageItem> getDataList() {
        return dataList;
    }
}
