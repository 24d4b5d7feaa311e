package ua.lanlefen.digitalassistant.databinding

typealias DialogBasketSharesBinding = app.ui.binding.ItemsDialogBinding
