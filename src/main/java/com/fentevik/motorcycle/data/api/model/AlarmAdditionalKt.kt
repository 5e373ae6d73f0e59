package com.fentevik.motorcycle.data.api.model
