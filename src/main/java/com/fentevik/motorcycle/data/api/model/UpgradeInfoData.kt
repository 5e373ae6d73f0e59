/*
 * Gson model for an upgrade-check reply: the offered version, an optional lowest version,
 * downloadable files, a store address, release notes, a forced-upgrade flag and a creation time.
 * Every constructor field has a default, so the class can be built empty. isDefault then spots a
 * reply that set nothing by comparing against such an empty instance. Equality is by value and
 * reaches into the nested File entries.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults here are what isDefault compares against. For example, a reply with only version
 * "1.2.0" is not default, because "1.2.0" differs from "0.0.0".
 */
class UpgradeInfoData constructor(
    @SerializedName("version")
    private val version: String = "0.0.0",
    @SerializedName("lowest_version")
    private val minVersion: String? = null,
    @SerializedName("download_files")
    private val files: List<File> = emptyList(),
    @SerializedName("store_url")
    private val url: String = "",
    @SerializedName("version_description")
    private val description: String = "",
    @SerializedName("update_type")
    private val isForceUpgrade: Boolean = false,
    @SerializedName("created_unix")
    private val createTime: Long = 0L
) {
    fun getVersion() = version
    fun getMinVersion() = minVersion
    fun getUrl() = url
    fun getDescription() = description
    fun getCreateTime() = createTime
    fun isForceUpgrade() = isForceUpgrade

    // True when every field still holds its default value.
    fun isDefault() = this == UpgradeInfoData()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpgradeInfoData) return false

        if (version != other.version) return false
        if (minVersion != other.minVersion) return false
        // Lists compare element by element through File.equals, so the same files in a different
        // order make the objects unequal.
        if (files != other.files) return false
        if (url != other.url) return false
        if (description != other.description) return false
        if (isForceUpgrade != other.isForceUpgrade) return false
        if (createTime != other.createTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        // A null minVersion adds 0, which keeps the hash consistent with equals treating two nulls
        // as equal.
        result = 31 * result + (minVersion?.hashCode() ?: 0)
        result = 31 * result + files.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (isForceUpgrade) 1 else 0)
        result = 31 * result + createTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpgradeInfoData(version=$version, minVersion=$minVersion, files=$files, url=$url, description=$description, isForceUpgrade=$isForceUpgrade, createTime=$createTime)"
    }

    /**
     * One downloadable file entry filled by Gson from "url", "hash", "name" and "abi". The three
     * lateinit strings make equals, hashCode and toString throw if any of them was missing from
     * the JSON.
     */
    class File constructor() {
        @SerializedName("url")
        private lateinit var path: String

        @SerializedName("hash")
        private lateinit var hash: String

        @SerializedName("name")
        private lateinit var name: String

        /**
         * Nullable, so a missing "abi" key leaves null, and both equals and hashCode handle that
         * case.
         */
        @SerializedName("abi")
        private var abi: Abi? = null

        /**
         * Each constant pairs an Android ABI name with a priority that falls from AMD64 at 4 to
         * ALL at 1. ALL has no ABI name at all.
         */
        enum class Abi constructor(private val abiName: String?, private val priority: Int) {
            @SerializedName("amd64")
            AMD64("x86_64", 4),
            @SerializedName("arm64")
            ARM64("arm64-v8a", 3),
            @SerializedName("arm32")
            ARM32("armeabi-v7a", 2),
            @SerializedName("all")
            ALL(null, 1)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is File) return false

            if (path != other.path) return false
            if (hash != other.hash) return false
            if (name != other.name) return false
            if (abi != other.abi) return false

            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + hash.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (abi?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "File(path=$path, hash=$hash, name=$name, abi=$abi)"
        }
    }
}
