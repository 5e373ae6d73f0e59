package geocode;

/** The address service that does not depend on the chosen map platform. */
public class FallbackAddressService extends ServerAddressService {
}
