package databinding

/** One row of the orders list: variant 2 of the shared binding (its 10-view constructor). */
typealias OrderInfoRecyclerviewItemBinding = app.databinding.DeliveryDialogBinding
