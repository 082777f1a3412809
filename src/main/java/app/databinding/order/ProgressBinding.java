/*
 * Holds the views of a screen with a loading container, built by callers from views already found;
 * this class has no inflate method. Both constructors fill the same fields and record
 * layoutVariant 0 or 1.
 */
package app.databinding.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * root and loadingContainer keep their types in both variants. Other fields change type: list is a
 * RecyclerView in variant 0 and an ImageView in variant 1, and headerButton is a Button in variant
 * 0.
 */
public final class ProgressBinding  {



  /**
   * These Object fields change type between the constructors: progressBar is a ProgressBar in
   * variant 0 but an ImageView in variant 1, and footerLayout is a LinearLayout or a
   * ConstraintLayout.
   */
  public final Object titleView;

  public final ConstraintLayout root;

  public final RelativeLayout loadingContainer;

  public final Object contentLayout;

  public final Object footerButton;

  /**
   * 0 comes from the constructor that takes a RecyclerView list and 1 from the one that takes
   * image views; check it before casting the Object fields.
   */
  public final int layoutVariant;

  public final Object progressBar;

  public final Object list;

  public final Object footerLayout;

  public final Object messageView;

  public final Object headerButton;


  public ProgressBinding(ConstraintLayout root, Button footerButton,
      RecyclerView list, Button headerButton, ProgressBar progressBar, LinearLayout contentLayout,
      TextView titleView, RelativeLayout loadingContainer, LinearLayout footerLayout,
      Button footerButton2, TextView messageView) {

    this.layoutVariant = 0;

    this.root = root;
    this.footerButton = footerButton;
    this.headerButton = headerButton;
    this.list = list;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.loadingContainer = loadingContainer;
    this.footerLayout = footerLayout;
    this.messageView = messageView;
  }

  /**
   * Apart from root, loadingContainer and footerLayout, every view here is an ImageView, so in
   * variant 1 even titleView and messageView cast only to ImageView.
   */
  public ProgressBinding(ConstraintLayout root, ImageView footerButton,
      ImageView list, ImageView selector, ImageView headerButton,
      RelativeLayout loadingContainer, ImageView progressBar, ImageView contentLayout,
      ConstraintLayout footerLayout, ImageView titleView, ImageView messageView) {

    this.layoutVariant = 1;
    this.root = root;
    this.footerButton = footerButton;
    this.list = list;
    this.headerButton = headerButton;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.messageView = messageView;
  }
}
