package databinding

typealias OrderItemBinding = app.databinding.OrderItemBinding
