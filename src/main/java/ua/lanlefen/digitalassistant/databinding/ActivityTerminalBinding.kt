package ua.lanlefen.digitalassistant.databinding

typealias ActivityTerminalBinding = app.ui.binding.ActivityTerminalBinding
