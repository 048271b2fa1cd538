// Stand-in for the ads helper library: the networks an ad can be asked from.
package adnetwork

enum class AdNetwork {
    Facebook
}
