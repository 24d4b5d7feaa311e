package databinding

typealias ProductItemBinding = app.databinding.ProductItemBinding
