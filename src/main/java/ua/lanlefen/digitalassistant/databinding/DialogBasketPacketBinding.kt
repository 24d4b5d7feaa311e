package ua.lanlefen.digitalassistant.databinding

typealias DialogBasketPacketBinding = app.binding.BasketPacketBinding
