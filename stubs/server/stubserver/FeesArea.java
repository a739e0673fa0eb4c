/*
 * Replacement server, academic and advance fees: student fee records, payments and receipts, transactions, fee configuration.
 *
 * Data (seed keys): feePaymentTerms (payment terms with their installments), feeLineItems (school-level items),
 * generalFeeLineItems (transport and late-fee items), gradeFeeItems (a grade's fee lines), feeDiscounts,
 * studentFees (one fee record a student), feeTransactions (payments and refunds), receiptSequences (the
 * next receipt number of a school), feeFiles (receipts kept as files). A student fee record keeps its
 * lines and its payment term; what each installment comes to, what was paid of it and what is still due
 * are worked out from the lines, the discounts and the transactions each time the record is read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeesArea {

    private static final String S = "/schoolservices/rest/";

    static void register(StubServer s) {
        // ---- a student's fee record ----
        s.on("GET", S + "studentfeebygrade/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("students", "gradeId", req.param("gradeId"))) {
                JsonObject st = e.getAsJsonObject();
                if (!same(st, "classId", req.param("sectionId")) || bool(st, "isDeleted")) continue;
                out.add(record(s, st.get("studentId").getAsString(), req.param("schoolYear")));
            }
            return StubServer.ok("Student fees", out);
        });
        StubServer.Handler one = req -> {
            JsonObject st = s.find("students", "studentId", req.param("studentId"));
            if (st == null) return StubServer.refused("No student with id " + req.param("studentId"));
            return StubServer.ok("Student fee", record(s, req.param("studentId"), req.param("schoolYear")));
        };
        s.on("GET", S + "studentfeelineitemsbyschoolandyearandstudentid/", one);
        s.on("GET", S + "listingfeepaymentterms/", one);
        s.on("GET", S + "listingfeepaymenttermsbydate/", req -> {
            if (s.find("students", "studentId", req.param("studentId")) == null) {
                return StubServer.refused("No student with id " + req.param("studentId"));
            }
            // What is due as of the day: the installments due by then that are not paid off.
            JsonObject rec = record(s, req.param("studentId"), req.param("schoolYear"));
            JsonObject terms = obj(rec, "feePaymentTerms");
            if (terms == null) return StubServer.refused("No payment term is set for this student");
            JsonArray due = new JsonArray();
            double total = 0;
            for (JsonElement e : terms.getAsJsonArray("paymentTerm")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "dueDate").compareTo(req.param("todayDate")) <= 0 && num(t, "remainingAmount") > 0) {
                    due.add(t);
                    total += num(t, "remainingAmount");
                }
            }
            if (due.size() == 0) return StubServer.refused("Nothing is due as of " + req.param("todayDate"));
            terms.add("paymentTerm", due);
            rec.addProperty("finalTotalAmount", round(total));
            return StubServer.ok("Due as of " + req.param("todayDate"), rec);
        });
        StubServer.Handler save = req -> {
            JsonObject body = req.body.deepCopy();
            if (s.find("students", "studentId", str(body, "studentId")) == null) {
                return StubServer.refused("No student with id " + str(body, "studentId"));
            }
            if (stored(s, str(body, "studentId"), str(body, "schoolYear")) != null) {
                return StubServer.refused("A fee record exists for this student already");
            }
            body.addProperty("id", StubServer.newId());
            body.addProperty("isDeleted", false);
            s.list("studentFees").add(keep(body));
            return StubServer.ok("Student fee saved", null);
        };
        s.on("POST", S + "savestudentfeelineitemdocument/", save);
        s.on("POST", S + "saveadvancefee/", save);
        StubServer.Handler update = req -> {
            JsonObject rec = stored(s, str(req.body, "studentId"), str(req.body, "schoolYear"));
            if (rec == null) return StubServer.refused("No fee record for this student");
            JsonObject body = keep(req.body.deepCopy());
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("id")) rec.add(e.getKey(), e.getValue());
            }
            return StubServer.ok("Student fee updated", null);
        };
        s.on("PUT", S + "updatesinglestudentfeelineitemdocument/", update);
        s.on("PUT", S + "updatesingleadvancefee/", update);
        s.on("PUT", S + "updatefeepaymentdiscounts", update);
        s.on("PUT", S + "updatetransportationfee/", req -> {
            JsonObject rec = stored(s, str(req.body, "studentId"), str(req.body, "schoolYear"));
            if (rec == null) return StubServer.refused("No fee record for this student");
            rec.add("otherFee", req.body.has("otherFee") ? req.body.get("otherFee") : new JsonArray());
            return StubServer.ok("Transport fee updated", null);
        });

        // ---- payments, receipts, transactions ----
        s.on("GET", S + "liststudenttransactionsbyschoolyear/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("feeTransactions", "studentId", req.param("studentId"))) {
                if (same(e.getAsJsonObject(), "schoolYear", req.param("schoolYear"))) out.add(e);
            }
            return StubServer.ok("Transactions", out);
        });
        s.on("GET", S + "transactionsbyschoolyearandgradeidandsectionidandpaymentdate/", req -> {
            String date = req.param("paymentDate");
            boolean byDate = date != null && date.matches("\\d{4}-\\d{2}-\\d{2}");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("feeTransactions", "schoolYear", req.param("schoolYear"))) {
                JsonObject t = e.getAsJsonObject();
                if (!same(t, "schoolId", req.param("schoolId"))) continue;
                if (byDate && !date.equals(str(t, "paymentDate"))) continue;
                if (!blank(req.param("gradeId")) && !same(t, "gradeId", req.param("gradeId"))) continue;
                if (!blank(req.param("sectionId")) && !same(t, "sectionId", req.param("sectionId"))) continue;
                out.add(t);
            }
            return StubServer.ok("Transactions", out);
        });
        s.on("GET", S + "getnextreceiptid/", req -> {
            JsonObject seq = s.require("receiptSequences", "schoolId", req.param("schoolId"), "Receipt sequence");
            return StubServer.ok("Next receipt number", nextReceipt(seq));
        });
        s.on("POST", S + "addsequence/", req -> {
            JsonObject seq = s.find("receiptSequences", "schoolId", str(req.body, "schoolId"));
            if (seq == null) {
                seq = new JsonObject();
                seq.addProperty("schoolId", str(req.body, "schoolId"));
                s.list("receiptSequences").add(seq);
            }
            seq.addProperty("prefix", str(req.body, "prefix"));
            seq.addProperty("next", req.body.get("startValue").getAsLong());
            return StubServer.ok("Receipt sequence saved", nextReceipt(seq));
        });
        s.on("POST", S + "savetransaction/", req -> {
            JsonObject t = req.body.deepCopy();
            String studentId = str(t, "studentId");
            if (s.find("students", "studentId", studentId) == null) {
                return StubServer.refused("No student with id " + studentId);
            }
            if ("PAYMENT".equalsIgnoreCase(str(t, "transactionType"))) {
                JsonObject rec = record(s, studentId, str(t, "schoolYear"));
                for (Map.Entry<String, Double> part : parts(t).entrySet()) {
                    JsonObject term = term(rec, part.getKey());
                    if (term == null) return StubServer.refused("No such payment term for this student");
                    if (part.getValue() > num(term, "remainingAmount") + 0.001) {
                        return StubServer.refused("The amount is more than the " + round(num(term, "remainingAmount")) + " due for " + str(term, "paymentTermName"));
                    }
                }
            }
            JsonObject seq = s.find("receiptSequences", "schoolId", str(t, "schoolId"));
            if (seq != null && (blank(str(t, "receiptNumber")) || str(t, "receiptNumber").equals(nextReceipt(seq)))) {
                t.addProperty("receiptNumber", nextReceipt(seq));
                seq.addProperty("next", seq.get("next").getAsLong() + 1);
            }
            t.addProperty("id", StubServer.newId());
            if (blank(str(t, "paymentDate"))) t.addProperty("paymentDate", LocalDate.now().toString());
            s.list("feeTransactions").add(t);
            return StubServer.ok("Payment saved, receipt " + str(t, "receiptNumber"), null);
        });
        s.on("GET", S + "summarystudentfeedetails/", req -> summary(s, req.param("schoolId"), req.param("schoolYear")));

        // ---- configuration: payment terms and installments ----
        s.on("GET", S + "feepaymenttermsbyschoolandyear/", req ->
                StubServer.ok("Payment terms", ofYear(s, "feePaymentTerms", req)));
        s.on("POST", S + "savefeepaymenttermdocument/", req -> {
            String wrong = installmentsWrong(req.body);
            if (wrong != null) return StubServer.refused(wrong);
            JsonObject t = req.body.deepCopy();
            t.addProperty("id", StubServer.newId());
            t.addProperty("isDeleted", false);
            termIds(t);
            s.list("feePaymentTerms").add(t);
            return StubServer.ok("Payment term saved", null);
        });
        s.on("POST", S + "updatesinglefeepaymenttermdocument/", req -> {
            String wrong = installmentsWrong(req.body);
            if (wrong != null) return StubServer.refused(wrong);
            JsonObject t = s.require("feePaymentTerms", "id", str(req.body, "id"), "Payment term");
            replace(t, req.body);
            termIds(t);
            return StubServer.ok("Payment term updated", null);
        });
        s.on("PUT", S + "deletefeepaymenttermdocument/", req -> {
            JsonObject t = s.require("feePaymentTerms", "id", str(req.body, "id"), "Payment term");
            t.addProperty("isDeleted", true);
            return StubServer.ok("Payment term deleted", null);
        });

        // ---- configuration: school-level, transport and late-fee items ----
        s.on("GET", S + "feelineitemsbyschoolyear/", req -> StubServer.ok("Fee items", ofYear(s, "feeLineItems", req)));
        s.on("POST", S + "savefeelineitem/", req -> {
            JsonObject item = newItem(s, "feeLineItems", req.body);
            if (item == null) return StubServer.refused("A fee item named " + str(req.body, "feeName") + " exists already");
            return StubServer.ok("Fee item saved", item);
        });
        s.on("PUT", S + "updatefeelineitem/", req -> {
            replace(s.require("feeLineItems", "id", str(req.body, "id"), "Fee item"), req.body);
            return StubServer.ok("Fee item updated", null);
        });
        s.on("PUT", S + "deletefeelineitem/", req -> {
            s.require("feeLineItems", "id", str(req.body, "id"), "Fee item").addProperty("isDeleted", true);
            return StubServer.ok("Fee item deleted", null);
        });
        s.on("GET", S + "generalfeelineitemsbyschoolandyear/", req -> StubServer.ok("Fee items", ofYear(s, "generalFeeLineItems", req)));
        s.on("POST", S + "savegeneralfeelineitemdocument/", req -> {
            if (newItem(s, "generalFeeLineItems", req.body) == null) {
                return StubServer.refused("A fee item named " + str(req.body, "feeName") + " exists already");
            }
            return StubServer.ok("Fee item saved", null);
        });
        s.on("PUT", S + "updatesinglefeelineitemdocument/", req -> {
            replace(s.require("generalFeeLineItems", "id", str(req.body, "id"), "Fee item"), req.body);
            return StubServer.ok("Fee item updated", null);
        });
        s.on("PUT", S + "deletegeneralfeelineitemdocument/", req -> {
            s.require("generalFeeLineItems", "id", str(req.body, "id"), "Fee item").addProperty("isDeleted", true);
            return StubServer.ok("Fee item deleted", null);
        });

        // ---- configuration: grade-level fees, applied to a grade's students ----
        s.on("GET", S + "gradefeelineitemsbyschoolyear/", req -> StubServer.ok("Grade fees", ofYear(s, "gradeFeeItems", req)));
        s.on("POST", S + "savegradefeelineitems/", req -> {
            for (JsonElement e : req.rawBody.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                JsonObject old = gradeFees(s, str(g, "gradeId"), str(g, "schoolYear"));
                if (old != null) {
                    replace(old, g);
                } else {
                    g.addProperty("id", StubServer.newId());
                    s.list("gradeFeeItems").add(g);
                }
            }
            return StubServer.ok("Grade fees saved", null);
        });
        s.on("PUT", S + "updategradefeelineitem/", req -> {
            replace(s.require("gradeFeeItems", "id", str(req.body, "id"), "Grade fee"), req.body);
            return StubServer.ok("Grade fee updated", null);
        });
        s.on("GET", S + "studentfeelineitemscountbyschoolandyearandgrade/", req -> {
            int n = 0;
            for (JsonElement e : s.where("studentFees", "gradeId", req.param("gradeId"))) {
                if (same(e.getAsJsonObject(), "schoolYear", req.param("schoolYear")) && !bool(e.getAsJsonObject(), "isDeleted")) n++;
            }
            return StubServer.ok("Students with fees", n);
        });
        StubServer.Handler apply = req -> {
            JsonObject g = gradeFees(s, req.param("gradeId"), req.param("schoolYear"));
            if (g == null) return StubServer.refused("No fees are set for this grade");
            JsonObject term = null;
            for (JsonElement e : ofYear(s, "feePaymentTerms", req)) {
                if (term == null || bool(e.getAsJsonObject(), "isDefault")) term = e.getAsJsonObject();
            }
            int n = 0;
            for (JsonElement e : s.where("students", "gradeId", req.param("gradeId"))) {
                JsonObject st = e.getAsJsonObject();
                if (bool(st, "isDeleted")) continue;
                JsonObject rec = stored(s, str(st, "studentId"), req.param("schoolYear"));
                if (rec == null) {
                    rec = student(st, req.param("schoolYear"));
                    rec.addProperty("id", StubServer.newId());
                    rec.add("otherFee", new JsonArray());
                    if (term != null) rec.add("feePaymentTerms", term.deepCopy());
                    s.list("studentFees").add(rec);
                }
                rec.add("gradeFee", g.get("feeLineItems").deepCopy());
                n++;
            }
            return StubServer.ok("Grade fees applied to " + n + " students", null);
        };
        s.on("POST", S + "savemultipledocumentbyygradeidschoolidandschoolyear/", apply);
        s.on("POST", S + "savemultipleadvancefeedocumentbyygradeidschoolidandschoolyear/", apply);

        // ---- configuration: grade discounts (advance fee) ----
        s.on("GET", S + "discountbyschoolidandyear/", req -> StubServer.ok("Discounts", ofYear(s, "feeDiscounts", req)));
        s.on("POST", S + "adddiscount/", req -> {
            if (num(req.body, "discountPercentage") > 100) return StubServer.refused("A discount can't be more than 100%");
            JsonObject d = req.body.deepCopy();
            d.addProperty("id", StubServer.newId());
            d.addProperty("isDeleted", false);
            s.list("feeDiscounts").add(d);
            return StubServer.ok("Discount saved", d);
        });
        s.on("PUT", S + "updatediscount/", req -> {
            JsonObject d = s.require("feeDiscounts", "id", str(req.body, "id"), "Discount");
            replace(d, req.body);
            return StubServer.ok("Discount updated", d);
        });
        s.on("PUT", S + "deletediscount/", req -> {
            JsonObject d = s.require("feeDiscounts", "id", str(req.body, "id"), "Discount");
            d.addProperty("isDeleted", true);
            return StubServer.ok("Discount deleted", d);
        });

        // ---- a list no other area serves ----
        StubServer.Handler students = req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("students", "gradeId", req.param("gradeId"))) {
                JsonObject st = e.getAsJsonObject().deepCopy();
                if (!blank(req.param("classId")) && !same(st, "classId", req.param("classId"))) continue;
                if (!st.has("rollNumber") && st.has("rollNo")) st.add("rollNumber", st.get("rollNo"));
                out.add(st);
            }
            return StubServer.ok("Students", out);
        };
        s.on("GET", "/studentservice/rest/studentlistbygrade/", students);
        for (JsonElement e : s.list("feeFiles")) {
            JsonObject f = e.getAsJsonObject();
            s.on("GET", "/" + str(f, "filePath"), req -> str(f, "text").getBytes());
        }
    }

    // ---- fee records ----

    /** The stored fee record of a student for a year, or null. */
    static JsonObject stored(StubServer s, String studentId, String year) {
        for (JsonElement e : s.where("studentFees", "studentId", studentId)) {
            JsonObject r = e.getAsJsonObject();
            if (same(r, "schoolYear", year) && !bool(r, "isDeleted")) return r;
        }
        return null;
    }

    /**
     * A student's fee record as the app reads it: the stored one with its amounts worked out, or,
     * for a student without one, the student's details with no fee lines (shown as pending).
     */
    static JsonObject record(StubServer s, String studentId, String year) {
        JsonObject st = s.find("students", "studentId", studentId);
        JsonObject rec = stored(s, studentId, year);
        if (rec == null) return student(st, year);
        rec = rec.deepCopy();
        if (st != null) {
            rec.add("gradeId", st.get("gradeId"));
            rec.add("classId", st.get("classId"));
        }
        price(s, rec);
        return rec;
    }

    static JsonObject student(JsonObject st, String year) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"studentId", "schoolId", "gradeId", "classId", "firstName", "lastName", "dob", "profilePic", "phoneNo", "countryPhoneCode"}) {
            if (st.has(k)) r.add(k, st.get(k));
        }
        r.add("rollNumber", st.has("rollNumber") ? st.get("rollNumber") : st.get("rollNo"));
        r.addProperty("schoolYear", year);
        r.addProperty("requiresTransportation", bool(st, "requiresTransportation"));
        return r;
    }

    /** Works out the totals: lines less their discounts and the record's discount, each installment's share, paid and due. */
    static void price(StubServer s, JsonObject rec) {
        double total = lines(rec, "gradeFee") + lines(rec, "otherFee");
        JsonObject disc = obj(rec, "discountDetails");
        double discount = disc == null ? 0 : num(disc, "discountPercentage") > 0
                ? total * num(disc, "discountPercentage") / 100 : num(disc, "discountAmount");
        double finalTotal = round(total - discount);
        rec.addProperty("finalTotalAmount", finalTotal);
        double due = finalTotal;
        JsonObject terms = obj(rec, "feePaymentTerms");
        if (terms != null && terms.has("paymentTerm")) {
            due = 0;
            for (JsonElement e : terms.getAsJsonArray("paymentTerm")) {
                JsonObject t = e.getAsJsonObject();
                double amount = round(finalTotal * num(t, "percentage") / 100);
                double paid = paid(s, str(rec, "studentId"), str(t, "paymentTermId"), str(rec, "schoolYear"));
                double remaining = Math.max(0, round(amount - num(t, "discountAmount") - paid));
                t.addProperty("amount", amount);
                t.addProperty("totalAmount", amount);
                t.addProperty("paidAmount", paid);
                t.addProperty("remainingAmount", remaining);
                t.addProperty("ispaid", remaining == 0);
                if (num(t, "discountAmount") > 0 && amount > 0) {
                    t.addProperty("discountPercentage", round(num(t, "discountAmount") * 100 / amount));
                }
                due += remaining;
            }
        }
        rec.addProperty("totalDueFee", round(due));
    }

    static double lines(JsonObject rec, String key) {
        double total = 0;
        if (rec.has(key) && rec.get(key).isJsonArray()) {
            for (JsonElement e : rec.getAsJsonArray(key)) {
                JsonObject l = e.getAsJsonObject();
                if (bool(l, "isDeleted")) continue;
                double line = num(l, "pricePerUnit") * (l.has("numberOfUnits") ? num(l, "numberOfUnits") : 1);
                // A line's own discount (advance fee) lowers it: a percentage, else an amount.
                JsonObject d = obj(l, "discountDetails");
                if (d != null) line -= num(d, "discountPercentage") > 0 ? line * num(d, "discountPercentage") / 100 : num(d, "discountAmount");
                total += line;
            }
        }
        return total;
    }

    /** Payments less refunds made for one installment. */
    static double paid(StubServer s, String studentId, String termId, String year) {
        double paid = 0;
        for (JsonElement e : s.where("feeTransactions", "studentId", studentId)) {
            JsonObject t = e.getAsJsonObject();
            Double part = parts(t).get(termId);
            if (!same(t, "schoolYear", year) || part == null) continue;
            if ("REFUND".equalsIgnoreCase(str(t, "transactionType"))) paid -= part;
            else if ("PAYMENT".equalsIgnoreCase(str(t, "transactionType"))) paid += part;
        }
        return round(paid);
    }

    /**
     * What a transaction books on each installment: each term of the per-term list the app sends
     * ("paymentTerm") with its own amount ("paidAmount"), or, without that list, its one
     * "paymentTermId" with its "amount".
     */
    static Map<String, Double> parts(JsonObject t) {
        Map<String, Double> parts = new LinkedHashMap<>();
        JsonElement list = t.get("paymentTerm");
        if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
            for (JsonElement e : list.getAsJsonArray()) {
                parts.merge(str(e.getAsJsonObject(), "paymentTermId"), num(e.getAsJsonObject(), "paidAmount"), Double::sum);
            }
        } else {
            parts.put(str(t, "paymentTermId"), num(t, "amount"));
        }
        return parts;
    }

    static JsonObject term(JsonObject rec, String termId) {
        JsonObject terms = obj(rec, "feePaymentTerms");
        if (terms == null || termId == null) return null;
        for (JsonElement e : terms.getAsJsonArray("paymentTerm")) {
            if (same(e.getAsJsonObject(), "paymentTermId", termId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The school's totals for the year, and the installments past their date that are not paid off. */
    static JsonObject summary(StubServer s, String schoolId, String year) {
        double total = 0, paid = 0, pending = 0, discount = 0;
        JsonArray late = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonElement e : s.where("studentFees", "schoolYear", year)) {
            JsonObject stored = e.getAsJsonObject();
            if (!same(stored, "schoolId", schoolId) || bool(stored, "isDeleted")) continue;
            JsonObject rec = record(s, str(stored, "studentId"), year);
            total += num(rec, "finalTotalAmount");
            pending += num(rec, "totalDueFee");
            JsonObject terms = obj(rec, "feePaymentTerms");
            if (terms == null) continue;
            for (JsonElement te : terms.getAsJsonArray("paymentTerm")) {
                JsonObject t = te.getAsJsonObject();
                paid += num(t, "paidAmount");
                discount += num(t, "discountAmount");
                if (str(t, "dueDate").compareTo(today) < 0 && num(t, "remainingAmount") > 0) {
                    JsonObject l = new JsonObject();
                    for (String k : new String[]{"schoolId", "schoolYear", "gradeId", "studentId", "firstName", "lastName", "profilePic"}) {
                        if (rec.has(k)) l.add(k, rec.get(k));
                    }
                    l.add("sectionId", rec.get("classId"));
                    l.addProperty("currency", "INR");
                    l.add("amount", t.get("amount"));
                    l.add("totalAmount", t.get("totalAmount"));
                    l.add("paidAmount", t.get("paidAmount"));
                    l.add("pendingAmount", t.get("remainingAmount"));
                    l.addProperty("discountAmount", num(t, "discountAmount"));
                    for (String k : new String[]{"dueDate", "paymentTermId", "paymentTermName"}) l.add(k, t.get(k));
                    late.add(l);
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalFeeAmount", round(total));
        info.addProperty("finalFeeAmount", round(total));
        info.addProperty("amount", round(total));
        info.addProperty("paidFeeAmount", round(paid));
        info.addProperty("pendingFeeAmount", round(pending));
        info.addProperty("discountAmount", round(discount));
        info.add("lateFeeList", late);
        return StubServer.ok("Fee summary", info);
    }

    static String nextReceipt(JsonObject seq) {
        return str(seq, "prefix") + seq.get("next").getAsLong();
    }

    /** Installments must each have a due date and together come to 100%. */
    static String installmentsWrong(JsonObject term) {
        if (blank(str(term, "feeTermName"))) return "A payment term needs a name";
        JsonArray list = term.has("paymentTerm") ? term.getAsJsonArray("paymentTerm") : new JsonArray();
        if (list.size() == 0) return "A payment term needs at least one installment";
        double pct = 0;
        for (JsonElement e : list) {
            if (blank(str(e.getAsJsonObject(), "dueDate"))) return "Every installment needs a due date";
            pct += num(e.getAsJsonObject(), "percentage");
        }
        if (Math.abs(pct - 100) > 0.01) return "The installments come to " + round(pct) + "%, not 100%";
        return null;
    }

    /** Each installment gets an id of its own (the app sends the same placeholder for new ones). */
    static void termIds(JsonObject term) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : term.getAsJsonArray("paymentTerm")) {
            String id = str(e.getAsJsonObject(), "paymentTermId");
            if (blank(id) || !seen.add(id)) e.getAsJsonObject().addProperty("paymentTermId", StubServer.newId());
        }
    }

    static JsonObject newItem(StubServer s, String list, JsonObject body) {
        for (JsonElement e : s.where(list, "feeName", str(body, "feeName"))) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "schoolYear", str(body, "schoolYear")) && !bool(o, "isDeleted")) return null;
        }
        JsonObject item = body.deepCopy();
        item.addProperty("id", StubServer.newId());
        item.addProperty("isDeleted", false);
        long max = 0;
        for (JsonElement e : s.list(list)) max = Math.max(max, (long) num(e.getAsJsonObject(), "lineItemId"));
        item.addProperty("lineItemId", max + 1);
        s.list(list).add(item);
        return item;
    }

    static JsonObject gradeFees(StubServer s, String gradeId, String year) {
        for (JsonElement e : s.where("gradeFeeItems", "gradeId", gradeId)) {
            if (same(e.getAsJsonObject(), "schoolYear", year)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonArray ofYear(StubServer s, String list, StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where(list, "schoolYear", req.param("schoolYear"))) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "schoolId", req.param("schoolId")) && !bool(o, "isDeleted")) out.add(o);
        }
        return out;
    }

    /** The stored copy leaves out what is worked out on reading. */
    static JsonObject keep(JsonObject rec) {
        rec.remove("finalTotalAmount");
        rec.remove("totalDueFee");
        return rec;
    }

    static void replace(JsonObject target, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.deepCopy().entrySet()) target.add(e.getKey(), e.getValue());
    }

    // ---- JSON helpers ----

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !(e instanceof JsonPrimitive) ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static boolean same(JsonObject o, String k, String v) {
        return v != null && v.equalsIgnoreCase(str(o, k));
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
