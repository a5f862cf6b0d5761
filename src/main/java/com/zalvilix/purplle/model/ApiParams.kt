/*
 * Collects user profile fields into a string map for a request. Each setter stores the value in
 * its own property and under a key read from string resources, then returns the builder for
 * chaining. Build hands back the map.
 */
package com.zalvilix.purplle.model

import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication

class ApiParams private constructor() {

    data class Builder(
        var hashMap: HashMap<String?, String?>,
        var user_id: String? = null,
        var mobile: String? = null,
        var first_name: String? = null,
        var last_name: String? = null,
        var email: String? = null,
        var dob: String? = null,
        var sex: String? = null
    ) {
        /**
         * Keys come from the application instance, so it must be initialised before any setter
         * runs. A null value is still stored as an entry.
         */
        fun setUserId(user_id: String?): Builder {
            this.user_id = user_id
            hashMap[PurplleApplication.instance.getString(R.string.user_id)] = user_id
            return this
        }

        fun setMobileNumber(mobile: String?): Builder {
            this.mobile = mobile
            hashMap[PurplleApplication.instance.getString(R.string.mobile_key)] = mobile
            return this
        }

        fun setFirstName(first_name: String?): Builder {
            this.first_name = first_name
            hashMap[PurplleApplication.instance.getString(R.string.first_name_key)] = first_name
            return this
        }

        fun setLastName(last_name: String?): Builder {
            this.last_name = last_name
            hashMap[PurplleApplication.instance.getString(R.string.last_name_key)] = last_name
            return this
        }

        fun setEmailWithKey(email: String?): Builder {
            this.email = email
            hashMap[PurplleApplication.instance.getString(R.string.email)] = email
            return this
        }

        fun setDobWithKey(dob: String?): Builder {
            this.dob = dob
            hashMap[PurplleApplication.instance.getString(R.string.dob)] = dob
            return this
        }

        fun setGender(sex: String?): Builder {
            this.sex = sex
            // Unlike the other setters, this key is a fixed literal rather than a resource string.
            hashMap["sex"] = sex
            return this
        }

        /**
         * The same map passed in is returned, so setters called after build still change it.
         */
        fun build(): HashMap<String?, String?> {
            return hashMap
        }
    }
}
