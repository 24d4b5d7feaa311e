package ua.lanlefen.digitalassistant.databinding

typealias DialogCashboxBinding = app.binding.CancelSaveItemsBinding
