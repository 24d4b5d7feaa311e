package databinding

typealias TextItemBinding = app.databinding.TextItemBinding
