/*
 * Defines one section of a sectioned RecyclerView for a single operating day. The header shows the
 * day's name, and each item shows one time slot's start and end hours. Enabled slots are coloured
 * by whether they equal selectedTime and are made clickable. Disabled slots get light gray text
 * and cannot be clicked. selectedTime is a public mutable field that is only read at bind time, so
 * changing it shows only when items are bound again.
 */
package ui.adapter

import androidx.core.content.ContextCompat

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltanor.core.model.OperatingDay
import com.caltanor.core.model.OperatingTime
import app.listeners.MultiActionClickListener
import caltanor.fgl.com.cosmossupermercado.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import app.json.JsonUtils

internal class ScheduleSectionAdapter(
    val operatingDay: OperatingDay,
    context: Context,
    @JvmField var selectedTime: OperatingTime?,
    val onTimeClick: (OperatingTime) -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.schedule_grid_recycle_item)
        .headerResourceId(R.layout.section_schedule_header)
        .build()
) {

    /**
     * The item count equals the number of slots, so item positions index operatingTimes directly.
     */
    override fun getContentItemsTotal() = operatingDay.operatingTimes.size

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        if (view == null) {
            // With no view there is nothing to wrap, so the base class decides the holder.
            return super.getHeaderViewHolder(view)
        }
        return TextItemViewHolder(
            view
        )
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        // without a view, defer to the base class
        if (view == null) {
            return super.getHeaderViewHolder(view)
        }
        return OperatingTimeViewHolder(
            view,
            onTimeClick
        )
    }

  override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
    // The cast relies on getHeaderViewHolder having received a non-null view and returned a
    // TextItemViewHolder.
    with (holder as TextItemViewHolder) {
      binding.title.text = operatingDay.displayName
    }
  }

  override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
    (holder as OperatingTimeViewHolder).run {
      val item = operatingDay.operatingTimes[position]
      // The selection is read once, so both comparisons below use the same value during this bind.
      val originalSelectedTime = selectedTime
      val formatedStartTime = JsonUtils.formatHour(item.startTime)
      val formatedEndTime = JsonUtils.formatHour(item.endTime)

      binding.timeText.text = "$formatedStartTime às $formatedEndTime"

      if (item.enabled) {
        print(item)
        // Selection is decided by equality with the slot, not by position.
        val selected = item == originalSelectedTime
        print(selected)
        val actualItem = item == originalSelectedTime

        val textColor = ContextCompat.getColor(view.context, R.color.white)
        val bgColor = ContextCompat.getColor(view.context, R.color.app_color)

        // The selected slot shows white text on an app-colour card. Every other enabled slot uses
        // the reverse, app-colour text on a white card.
        if (actualItem) {
          binding.timeText.setTextColor(textColor)
          binding.timeCard.setCardBackgroundColor(bgColor)
        } else {
          binding.timeText.setTextColor(bgColor)
          binding.timeCard.setCardBackgroundColor(textColor)
        }

        view.setOnClickListener(MultiActionClickListener(this, item))
        view.isClickable = true

      } else {
        // Disabled slots cannot be clicked and show light gray text on a white card, whatever the
        // selection is.
        view.isClickable = false
        val textColor = ContextCompat.getColor(view.context, R.color.white)
        val bgColor = ContextCompat.getColor(view.context, R.color.lightGray)
        binding.timeText.setTextColor(bgColor)
        binding.timeCard.setCardBackgroundColor(textColor)
      }
    }
  }

}
