package com.fentevik.motorcycle.data

import com.google.gson.Gson
import d9.n_2
import dd.t_2
import ed.h_2
import fd.a_2
import gd.k_2
import hd.f_2
import hd.s_2
import vb.x_2

interface FirService {

    /**
     * fir.im APP自动升级
     */
    @f_2("latest/{id}")
    fun latest(
        @s_2("id") id: String,
        @hd.t_2("api_token") token: String,
        @hd.t_2("type") type: String
    ): n_2<LatestResult>

    class LatestResult {
        var updated_at: Long = 0
        private lateinit var binary: Map<String, String>
        var versionShort: String? = null
        var build: Int = 0
        var changelog: String? = null
        var update_url: String? = null
        var install_url: String? = null

        // A missing "fsize" key gives 0, but a non-numeric value throws NumberFormatException.
        // Reading it while `binary` is still unset throws UninitializedPropertyAccessException.
        val binarySize: Long get() = binary["fsize"]?.toLong() ?: 0

    }

    companion object {
        /**
         * Built once, on first access, and shared by every caller.
         */
        val instance: FirService by lazy {
            t_2.b_2().g(
                x_2.b_2()
                    .a(gc.a_2().d(gc.a_2.a_3.NONE))
                    .b()
            )
                .c("https://api.bq04.com/apps/")
                .b(k_2.d())
                .b(a_2.d(Gson()))
                .a(h_2.d())
                .e()
                .d(FirService::class.java)
        }
    }

}
