package ua.lanlefen.digitalassistant.databinding

typealias ActivityCheckPdfBinding = app.binding.CheckPdfBinding
