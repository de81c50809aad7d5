/*
 * Builds a two-level expandable list of chapters and their exam points on BaseNodeAdapter. The
 * constructor registers one provider for chapter rows and one for point rows. getItemType maps
 * each node to TYPE_GROUP or TYPE_ITEM so the library can pick the provider that draws that row.
 * ExamGroupNode holds a name, its child list and a stored child count, and hands the list back as
 * its child nodes so the library can expand it. ExamPointNode is a leaf carrying id, title, year,
 * buy count and an enabled flag, and clicks on points reach the listener through the stored point
 * provider.
 */
package com.talrozo.medical.project.adapter.exampoint;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import app.ui.adapter.exampoint.ExamPointChapterProvider;
import app.ui.adapter.exampoint.ExamPointProvider;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @file:GoodsExamPointAdapter
 * @package:com.talrozo.medical.project.adapter.exampoint
 */
public class GoodsExamPointAdapter extends BaseNodeAdapter {

  public static final int TYPE_GROUP = 1;

  public static final int TYPE_ITEM = 2;

  public ExamPointProvider pointProvider;

  /**
   * The chapter provider and the point provider are both registered here; pointProvider is kept in
   * a field so a click listener can be attached later through setOnPointClickListener.
   */
  public GoodsExamPointAdapter() {
    addNodeProvider(new ExamPointChapterProvider());
    pointProvider = new ExamPointProvider();
    addNodeProvider(pointProvider);
  }

  /**
   * pointProvider is public and can be reassigned; if it has been set to null, the listener is
   * dropped without any error.
   */
  public void setOnPointClickListener(ExamPointProvider.ExamPointClickListener listener) {
    if (pointProvider != null) {
      pointProvider.setListener(listener);
    }
  }

  /**
   * Only the node's class decides the type. Any BaseNode that is neither a chapter nor a point
   * gets -1, and no provider is registered here for that value.
   */
  @Override public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
    BaseNode baseNode = data.get(position);
    if (baseNode instanceof ExamGroupNode) {
      return TYPE_GROUP;
    }
    if (baseNode instanceof ExamPointNode) {
      return TYPE_ITEM;
    }
    return -1;
  }

  public static final class ExamGroupNode extends BaseExpandNode {

    public String name;

    /**
     * The constructor copies this from children.size(), and setChildren does not refresh it. After
     * replacing the list, callers must also call setChildCount.
     */
    public int childCount;

    public List<BaseNode> children;

    //默认收起状态
    public boolean open = false;

    /**
     * Set on the list's final chapter, which keeps a bottom margin when collapsed.
     */
    public boolean last = false;

    /**
     * children must not be null, because size() is called on it right away. For example, a chapter
     * built with three points starts with childCount 3.
     */
    public ExamGroupNode(String name, List<BaseNode> children) {
      this.name = name;
      this.children = children;
      this.childCount = children.size();
    }

    public String getName() {
      return name;
    }

    public int getChildCount() {
      return childCount;
    }

    public List<BaseNode> getChildren() {
      return children;
    }

    public boolean isOpen() {
      return open;
    }

    /**
     * Returns the same list as getChildren, and the library shows these as the rows under the
     * chapter when it is expanded.
     */
    @Nullable @Override public List<BaseNode> getChildNode() {
      return children;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setChildCount(int childCount) {
      this.childCount = childCount;
    }

    public void setChildren(List<BaseNode> children) {
      this.children = children;
    }

    public void setOpen(boolean open) {
      this.open = open;
    }

    public boolean isLast() {
      return last;
    }

    public void setLast(boolean last) {
      this.last = last;
    }
  }

  /**
   * Leaf entry: last starts false and getChildNode returns null, so it never expands.
   */
  public static final class ExamPointNode extends BaseNode {

    public int id;

    public String title;

    public boolean enabled;

    public boolean last;

    public int outlineYear;

    public int buyNum;

    public ExamPointNode(int id, String title, int outlineYear, int buyNum, boolean enabled) {
      this.id = id;
      this.title = title;
      this.outlineYear = outlineYear;
      this.buyNum = buyNum;
      this.enabled = enabled;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public int getOutlineYear() {
      return outlineYear;
    }

    public int getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public boolean isEnabled() {
      return enabled;
    }

    public boolean isLast() {
      return last;
    }

    public int getBuyNum() {
      return buyNum;
    }

    public void setOutlineYear(int outlineYear) {
      this.outlineYear = outlineYear;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setBuyNum(int buyNum) {
      this.buyNum = buyNum;
    }

    @Nullable @Override public List<BaseNode> getChildNode() {
      return null;
    }

    public void setLast(boolean last) {
      this.last = last;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }
  }
}
