package geocode;

/** The address service used with Baidu maps (positions in Baidu's coordinate system). */
public class BaiduAddressService extends ServerAddressService {
}
