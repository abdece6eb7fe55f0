// Stands in for the weather app's backend region table (adcode list), shipped as data for server.WeatherServer.
package server;

import java.util.ArrayList;
import java.util.List;

public final class Regions {

    public record Region(String adcode, String province, String city, String district, double lat, double lng, String citycode) {
        public String address() {
            return province.equals(city) ? city + district : province + city + district;
        }
    }

    // adcode|province|city|district|lat|lng|citycode
    private static final String DATA = """
110101|北京市|北京市|东城区|39.93|116.42|010
110105|北京市|北京市|朝阳区|39.92|116.44|010
130102|河北省|石家庄市|长安区|38.05|114.52|0311
140105|山西省|太原市|小店区|37.74|112.56|0351
210102|辽宁省|沈阳市|和平区|41.79|123.42|024
220102|吉林省|长春市|南关区|43.87|125.35|0431
230102|黑龙江省|哈尔滨市|道里区|45.76|126.62|0451
310101|上海市|上海市|黄浦区|31.23|121.48|021
310115|上海市|上海市|浦东新区|31.22|121.54|021
320102|江苏省|南京市|玄武区|32.05|118.80|025
320508|江苏省|苏州市|姑苏区|31.31|120.62|0512
330106|浙江省|杭州市|西湖区|30.26|120.13|0571
340102|安徽省|合肥市|瑶海区|31.86|117.31|0551
350102|福建省|福州市|鼓楼区|26.08|119.30|0591
350203|福建省|厦门市|思明区|24.45|118.08|0592
360102|江西省|南昌市|东湖区|28.69|115.90|0791
370102|山东省|济南市|历下区|36.67|117.08|0531
410105|河南省|郑州市|金水区|34.80|113.66|0371
420106|湖北省|武汉市|武昌区|30.55|114.32|027
430102|湖南省|长沙市|芙蓉区|28.20|112.99|0731
440106|广东省|广州市|天河区|23.12|113.36|020
440304|广东省|深圳市|福田区|22.54|114.05|0755
440305|广东省|深圳市|南山区|22.53|113.93|0755
450103|广西壮族自治区|南宁市|青秀区|22.82|108.38|0771
500103|重庆市|重庆市|渝中区|29.55|106.57|023
510104|四川省|成都市|锦江区|30.66|104.08|028
520102|贵州省|贵阳市|南明区|26.57|106.71|0851
530102|云南省|昆明市|五华区|25.04|102.70|0871
540102|西藏自治区|拉萨市|城关区|29.65|91.13|0891
610113|陕西省|西安市|雁塔区|34.22|108.95|029
620102|甘肃省|兰州市|城关区|36.06|103.83|0931
650102|新疆维吾尔自治区|乌鲁木齐市|天山区|43.79|87.63|0991
""";

    static final List<Region> ALL = new ArrayList<>();

    static {
        for (String line : DATA.strip().split("\n")) {
            String[] f = line.split("\\|");
            ALL.add(new Region(f[0], f[1], f[2], f[3], Double.parseDouble(f[4]), Double.parseDouble(f[5]), f[6]));
        }
    }

    // Exact adcode, else the first region under the same city/province code, else null
    static Region byAdcode(String adcode) {
        if (adcode == null || adcode.isEmpty()) {
            return null;
        }
        for (Region r : ALL) {
            if (r.adcode().equals(adcode)) {
                return r;
            }
        }
        String prefix = adcode.replaceAll("(00)+$", "");
        for (Region r : ALL) {
            if (!prefix.isEmpty() && r.adcode().startsWith(prefix)) {
                return r;
            }
        }
        return null;
    }

    public static Region nearest(double lat, double lng) {
        Region best = ALL.get(0);
        double bestD = Double.MAX_VALUE;
        for (Region r : ALL) {
            double dLat = r.lat() - lat, dLng = (r.lng() - lng) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestD) {
                bestD = d;
                best = r;
            }
        }
        return best;
    }

    static List<Region> matching(String keyword) {
        List<Region> out = new ArrayList<>();
        for (Region r : ALL) {
            if (keyword == null || keyword.isEmpty() || r.address().contains(keyword) || r.adcode().equals(keyword)) {
                out.add(r);
            }
        }
        return out;
    }
}
