package ua.lanlefen.digitalassistant.databinding

typealias ActivityGiftCardsBinding = app.binding.GiftCardsBinding
