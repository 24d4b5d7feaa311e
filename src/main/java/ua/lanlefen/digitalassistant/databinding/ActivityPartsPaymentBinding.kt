package ua.lanlefen.digitalassistant.databinding

typealias ActivityPartsPaymentBinding = app.binding.PartsPaymentBinding
