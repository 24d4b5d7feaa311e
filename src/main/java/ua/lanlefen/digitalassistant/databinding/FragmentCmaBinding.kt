package ua.lanlefen.digitalassistant.databinding

typealias FragmentCmaBinding = app.binding.ScanCodeBinding
