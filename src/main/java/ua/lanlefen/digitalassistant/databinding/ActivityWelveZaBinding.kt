package ua.lanlefen.digitalassistant.databinding

typealias ActivityWelveZaBinding = app.ui.binding.WelveZaBinding
