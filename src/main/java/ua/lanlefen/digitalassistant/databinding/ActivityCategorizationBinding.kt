package ua.lanlefen.digitalassistant.databinding

typealias ActivityCategorizationBinding = app.ui.binding.CategorizationBinding
