package databinding

typealias PaymentItemBinding = app.databinding.PaymentItemBinding
